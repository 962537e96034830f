package app.core.model.block;

import app.core.convert.ConversionException;
import app.core.model.descriptor.Descriptor;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

/**
 * A block of a feed: its declared length and the bytes received so far.
 */
public class Block
{
	private int length;
	/**
	 * append does not check the declared length, so getMissing goes negative if more is appended.
	 */
	private ByteArrayOutputStream received = new ByteArrayOutputStream();

	public Block(int length, byte[] bytes)
	{
		this.length = length;
		append(bytes);
	}

	/**
	 * Returns how many of its declared bytes the block still misses.
	 */
	public int getMissing()
	{
		// For example, declared 9 with 4 received gives 5.
		return length - received.size();
	}

	/**
	 * Appends received bytes to the block.
	 */
	public void append(byte[] bytes)
	{
		received.write(bytes, 0, bytes.length);
	}

	/**
	 * Gives a Descriptor of the block's UTF-8 text.
	 *
	 * @throws ConversionException if bytes are missing or are not UTF-8.
	 */
	public Descriptor toDescriptor()
		throws ConversionException
	{
		// Only a complete block converts. A negative count passes this check.
		if (getMissing() > 0)
			throw new ConversionException("block misses " + getMissing() + " bytes");
		try
		{
			// A fresh decoder reports malformed input instead of replacing it, so invalid bytes
			// end in a CharacterCodingException.
			return new Descriptor(Charset.forName("UTF-8").newDecoder()
				.decode(ByteBuffer.wrap(received.toByteArray())).toString());
		}
		catch (CharacterCodingException e)
		{
			throw new ConversionException("block is not UTF-8: " + e);
		}
	}
}
