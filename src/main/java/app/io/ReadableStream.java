package app.io;

/** A byte source that is read as a whole, such as a chain of sources. */
public interface ReadableStream extends ByteSource {
}
