package app.protocol;

/** The credentials of a client. */
public interface Credentials {
}
