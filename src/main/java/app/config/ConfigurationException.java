package app.config;

/** Thrown when a service that is asked for has not been set. */
public class ConfigurationException extends Exception {
    /**
     * Takes only a message, so no underlying cause is kept.
     */
    public ConfigurationException(final String message) {
        super(message);
    }
}
