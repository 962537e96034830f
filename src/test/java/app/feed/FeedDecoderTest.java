package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.core.codec.DecodeException;
import app.core.model.descriptor.Descriptor;
import app.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class FeedDecoderTest
{
	/** A block header of the given length followed by the bytes. */
	private static byte[] block(int length, byte[] bytes)
		throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// writeInt is big-endian, matching readInt in BlockDecoder.
		new DataOutputStream(out).writeInt(length);
		out.write(bytes);
		return out.toByteArray();
	}

	private static void assertFails(byte[] content, MemoryStream input)
	{
		try
		{
			new FeedDecoder(input).decode(content);
			fail("expected a DecodeException");
		}
		catch (DecodeException expected)
		{
		}
	}

	@Test
	public void decodesBlocksAndCompletesTheLastFromItsInput()
		throws Exception
	{
		MemoryStream input = new MemoryStream();
		input.writeBytes("short!".getBytes("UTF-8"));
		// "Première" is 8 characters but 9 UTF-8 bytes, since è takes two, so this block is
		// complete.
		byte[] first = block(9, "Première".getBytes("UTF-8"));
		// "cut " is 4 of 9 declared bytes. The 5 missing are "short", taken from the input,
		// leaving "!".
		byte[] second = block(9, "cut ".getBytes("UTF-8"));
		byte[] content = new byte[first.length + second.length];
		System.arraycopy(first, 0, content, 0, first.length);
		System.arraycopy(second, 0, content, first.length, second.length);

		Descriptor[] descriptors = new FeedDecoder(input).decode(content);

		assertEquals(2, descriptors.length);
		assertEquals("Première", descriptors[0].getText());
		assertEquals("cut short", descriptors[1].getText());
		// only the missing bytes are taken from the input
		assertEquals("!", new String(input.readBytes(9), "UTF-8"));
	}

	@Test
	public void malformedContentIsADecodeException()
		throws Exception
	{
		// a header cut short
		assertFails(new byte[] { 0, 0, 1 }, new MemoryStream());
		// bytes that are not UTF-8
		assertFails(block(2, new byte[] { (byte) 0xc3, (byte) 0x28 }), new MemoryStream());
		// a block still short when its input is read
		assertFails(block(5, "ab".getBytes("UTF-8")), new MemoryStream());
	}
}
