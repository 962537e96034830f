package app.io;

/** A byte source over an in-memory buffer. */
public class MemoryStream implements ByteSource {

    private byte[] buffer = new byte[0];

    /** Appends the bytes to the buffer. */
    public void writeBytes(final byte[] bytes) {
        // Each write copies the whole buffer into a new array.
        byte[] joined = new byte[buffer.length + bytes.length];
        System.arraycopy(buffer, 0, joined, 0, buffer.length);
        System.arraycopy(bytes, 0, joined, buffer.length, bytes.length);
        buffer = joined;
    }

    /** Takes up to length bytes from the buffer. */
    public byte[] readBytes(final int length) {
        // Clamped to 0 through the buffer's length. For example, asking 9 of 6 bytes takes 6, and
        // a negative length takes nothing.
        byte[] taken = new byte[Math.max(0, Math.min(length, buffer.length))];
        byte[] rest = new byte[buffer.length - taken.length];
        System.arraycopy(buffer, 0, taken, 0, taken.length);
        System.arraycopy(buffer, taken.length, rest, 0, rest.length);
        buffer = rest;
        return taken;
    }

    public int available() {
        // Never gives 0. An empty buffer is -1 at once, since nothing more can arrive without a
        // write.
        return buffer.length > 0 ? 1 : -1;
    }
}
