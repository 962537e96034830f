package app.net;

/** Thrown when a setting is missing or wrong. */
public class ConfigException extends Exception {
    /**
     * For a missing setting the message is the setting's key, as the client test expects.
     */
    public ConfigException(final String message) {
        super(message);
    }

    public ConfigException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
