package app.net;

/** Thrown when a session can not connect or load. */
public class SessionException extends Exception {
    /**
     * The cause may be null, as when no connector was created.
     */
    public SessionException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
