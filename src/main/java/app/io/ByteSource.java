package app.io;

import app.core.io.DataStream;

/** A stream that tells whether it has bytes to read. */
public interface ByteSource extends DataStream {

    /** 1 has data, 0 may still deliver, -1 has nothing. */
    int available();
}
