package app.io;

/** A session, such as a worker stream. */
public interface Session {
}
