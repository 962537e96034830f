/*
 * Reads bytes from a first source and, when that source yields fewer than asked for, makes up the
 * rest from a second source that defaults to a new MemoryStream. available merges the two sources'
 * readiness into one signal, and readBytes puts the first source's bytes ahead of the second's in
 * one array.
 */
package app.io;

import java.io.IOException;

public class ChainedStream implements ReadableStream {

    private ByteSource first = null;
    private ByteSource second = null;
    private int firstLength = -1;
    
    public ChainedStream(final ByteSource first) {
        this(first, new MemoryStream());
    }

    public ChainedStream(final ByteSource first, 
                         final ByteSource second)
    {
        setFirst(first);
        setSecond(second);
    }

    private void setFirst(final ByteSource first) {
        this.first = first;
    }

    protected ByteSource getFirst() {
        return first;
    }

    private void setSecond(final ByteSource second) {
        this.second = second;
    }

    private ByteSource getSecond() {
        return second;
    }

    /**
     * A null source counts as -1. For example, a first source at -1 and a second at 0 gives 0,
     * while any source above 0 gives 1.
     */
    public int available() {
        int 
            firstAvailable  = -1, 
            secondAvailable = -1;

        if (getFirst() != null)  firstAvailable  = getFirst().available();
        if (getSecond() != null) secondAvailable = getSecond().available();

        // 1 if either source has data, 0 if either may still deliver, -1 otherwise
        if (firstAvailable <= 0 && secondAvailable <= 0) {
            if (firstAvailable == 0 || secondAvailable == 0) {
                return 0;
            }

            return -1;
        }

        return 1;
    }
    
    public byte[] readBytes(int length) throws IOException {
        if (length < 0) length = 0;

        byte[] 
            b1 = null,
            b2 = null,
            b  = null;

        if (getFirst() != null) b1 = getFirst().readBytes(length);
        else                    b1 = new byte[0];

        // Only the shortfall goes to the second source: asking for 10 when the first returns 4
        // leaves 6 to read from the second.
        int secondLength = length - b1.length;

        if (secondLength > 0) {
            // A shortfall with no second source is an error rather than a short result.
            if (getSecond() == null) {
                throw new IOException(
                    "");
            }
            
            try {
                b2 = getSecond().readBytes(secondLength);
            } catch (IOException ioe) {
                throw new IOException(
                    ""
                    + ioe.getMessage());
            }
        } else {
            b2 = new byte[0];
        }

        b = new byte[b1.length + b2.length];

        System.arraycopy(b1, 0, b, 0, b1.length);
        System.arraycopy(b2, 0, b, b1.length, b2.length);

        firstLength = b1.length;

        return b;
    }
}
