package app.core.codec;

import app.core.model.block.Block;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Splits content into blocks, each a four-byte big-endian length
 * followed by that many bytes.
 */
public class BlockDecoder
{
	/**
	 * Returns the blocks of the content; the last one may be cut short
	 * by the end of the content and keeps the bytes it has.
	 *
	 * @throws DecodeException if a header is cut short or a length is negative.
	 */
	public Block[] decodeBlocks(byte[] content)
		throws DecodeException
	{
		Vector blocks = new Vector();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(content));
		try
		{
			// Over a byte array, available() is exactly the number of bytes still unread.
			while (in.available() > 0)
			{
				// Fewer than four bytes left throws an EOFException, which becomes the "cut short"
				// DecodeException below.
				int length = in.readInt();
				if (length < 0)
					throw new DecodeException("negative block length " + length);
				// Never takes more than remains. For example, a length of 9 with 4 bytes left
				// gives 4 bytes, and the block misses 5.
				byte[] bytes = new byte[Math.min(length, in.available())];
				in.readFully(bytes);
				blocks.addElement(new Block(length, bytes));
			}
		}
		catch (IOException e)
		{
			throw new DecodeException("block header cut short", e);
		}
		Block[] result = new Block[blocks.size()];
		blocks.copyInto(result);
		return result;
	}
}
