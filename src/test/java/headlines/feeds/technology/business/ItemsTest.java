/*
 * Tests ByteBlock and TimedPacket, which read a run of bytes from an array at an offset, write it
 * back and describe themselves with a header. Also tests SourceFactory, a shared singleton that
 * returns new items or copies of prototypes set on it.
 */
package headlines.feeds.technology.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import app.core.data.header.BlockHeader;
import app.core.data.header.PacketHeader;
import app.core.exception.DataException;

import org.junit.After;
import org.junit.Test;

public class ItemsTest
{
	private static final byte[] BYTES = { 9, 1, 2, 3, 9 };

	/**
	 * The factory singleton outlives each test, so prototypes are cleared here to give later tests
	 * the defaults.
	 */
	@After
	public void unset()
	{
		SourceFactory.getInstance().setByteBlock(null);
		SourceFactory.getInstance().setTimedPacket(null);
	}

	@Test
	public void byteBlockReadsWritesItsPayloadAndGivesItsHeader()
		throws DataException
	{
		ByteBlock block = new ByteBlock(ByteBlock.KIND_THIRD, 3);
		block.setSize(3);

		// Size 3 from offset 1 of {9, 1, 2, 3, 9} takes 1, 2, 3, and the returned value is the
		// count of bytes read.
		assertEquals(3, block.readFrom(BYTES, 1));
		assertArrayEquals(new byte[] { 1, 2, 3 }, block.toBytes());
		BlockHeader header = (BlockHeader) block.toHeader();
		assertEquals(ByteBlock.KIND_THIRD, header.getKind());
		assertEquals(3, header.getLength());
	}

	@Test
	public void timedPacketReadsWritesItsPayloadAndGivesItsHeader()
		throws DataException
	{
		TimedPacket packet = new TimedPacket(250L);
		packet.setSize(2);

		assertEquals(2, packet.readFrom(BYTES, 3));
		byte[] written = new byte[4];
		assertEquals(2, packet.writeTo(written, 1));
		// The packet read {3, 9} from offset 3; writing them at offset 1 of four zeros leaves
		// zeros at both ends.
		assertArrayEquals(new byte[] { 0, 3, 9, 0 }, written);
		assertEquals(250L, ((PacketHeader) packet.toHeader()).getTimeout());
	}

	@Test
	public void readingPastTheEndIsADataException()
	{
		ByteBlock block = new ByteBlock();
		block.setSize(6);
		TimedPacket packet = new TimedPacket();
		packet.setSize(1);
		// Size 6 is more than the five bytes in BYTES.
		try
		{
			block.readFrom(BYTES);
			fail("expected a DataException from the block");
		}
		catch (DataException expected)
		{
		}
		// Offset 5 is the end of BYTES, so not even one byte is left.
		try
		{
			packet.readFrom(BYTES, 5);
			fail("expected a DataException from the packet");
		}
		catch (DataException expected)
		{
		}
	}

	@Test
	public void factoryMakesNewItemsOrCopiesOfItsPrototypes()
	{
		SourceFactory factory = SourceFactory.getInstance();
		// With no prototype set, each call returns an item equal to a fresh default, whose kind is
		// KIND_FIRST.
		assertEquals(new ByteBlock(), factory.createByteBlock());
		assertEquals(ByteBlock.KIND_FIRST, ((ByteBlock) factory.createByteBlock()).getKind());
		assertEquals(new TimedPacket(), factory.createTimedPacket());

		ByteBlock block = new ByteBlock(ByteBlock.KIND_SECOND, 7);
		TimedPacket packet = new TimedPacket(99L);
		factory.setByteBlock(block);
		factory.setTimedPacket(packet);

		assertEquals(block, factory.createByteBlock());
		// Equal but not the same object, so each call returns a copy rather than the prototype
		// itself.
		assertNotSame(block, factory.createByteBlock());
		assertEquals(packet, factory.createTimedPacket());
		assertNotSame(packet, factory.createTimedPacket());
	}
}
