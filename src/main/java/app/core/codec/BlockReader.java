package app.core.codec;

import app.core.io.DataStream;
import app.core.model.block.Block;

import java.io.IOException;

/**
 * Completes blocks with the bytes that they miss, read from its input.
 */
public class BlockReader
{
	private DataStream input;

	public BlockReader(DataStream input)
	{
		this.input = input;
	}

	/**
	 * Reads the bytes that the block still misses and appends them.
	 */
	public void process(Block block)
		throws DecodeException
	{
		try
		{
			// A complete block asks for 0 bytes. An input that returns fewer than asked leaves the
			// block still missing some.
			block.append(input.readBytes(block.getMissing()));
		}
		catch (IOException e)
		{
			throw new DecodeException("could not complete a block", e);
		}
	}
}
