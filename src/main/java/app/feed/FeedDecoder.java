package app.feed;

import app.core.codec.BlockDecoder;
import app.core.codec.BlockReader;
import app.core.codec.DecodeException;
import app.core.convert.ConversionException;
import app.core.io.DataStream;
import app.core.model.block.Block;
import app.core.model.descriptor.Descriptor;

/** 
 * FeedDecoder decodes raw content into an array of Descriptor objects,
 * handing each decoded block to its reader when one is set.
 */

public class FeedDecoder
	extends BlockDecoder
{
	private static String errorPrefix;
	static
	{
		// Decode the error message prefix.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = 'O'; break;
				case 1: value = '}'; break;
				case 2: value = 'V'; break;
				case 3: value = '+'; break;
				default: value = 'T'; break;
			}
			chars[i] = (char)(chars[i] ^ value);
		}
		errorPrefix = new String(chars).intern();
	}

	private BlockReader reader = null;

	/**
	 * Creates a decoder using the given input stream.
	 *
	 * @param input The input stream.
	 */
	public FeedDecoder(final DataStream input)
	{
		setInput(input);
	}
	
	/**
	 * Sets the new input for the decoder, replacing its reader.
	 *
	 * @param input The input stream.
	 */
	public void setInput(final DataStream input)
	{
		this.reader = new BlockReader(input);
	}
	
	/**
	 * Produces the Descriptors encoded in the given content.
	 *
	 * @return The descriptors that were encoded.
	 * @throws DecodeException if a block cannot be converted.
	 */
	public Descriptor[] decode(final byte[] content)
		throws DecodeException
	{
		final Block[] blocks = super.decodeBlocks(content);
		
		// hand each block to the reader
		if (reader != null)
		{
			for (int i = 0; i < blocks.length; ++i)
				reader.process(blocks[i]);
		}

		final Descriptor[] descriptors = new Descriptor[blocks.length];

		try
		{
			for (int i = 0; i < blocks.length; i++)
				descriptors[i] = blocks[i].toDescriptor();
		}
		catch (ConversionException e)
		{
			throw new DecodeException(errorPrefix + e.getMessage(), e);
		}
		
		return descriptors;
	}
}
