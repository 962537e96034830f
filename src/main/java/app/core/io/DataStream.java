package app.core.io;

import java.io.IOException;

/**
 * A stream that bytes are read from.
 */
public interface DataStream
{
	/**
	 * May return fewer bytes than asked. MemoryStream returns only what it holds.
	 */
	byte[] readBytes(int length)
		throws IOException;
}
