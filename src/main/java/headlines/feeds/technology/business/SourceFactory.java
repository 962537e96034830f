package headlines.feeds.technology.business;

import app.core.data.item.BlockItem;
import app.core.data.item.ItemFactory;
import app.core.data.item.PacketItem;

/**
 * SourceFactory creates byte blocks and timed packets, cloning
 * the preset prototypes when they are set.
 */
public class SourceFactory
	implements ItemFactory
{
	private TimedPacket timedPacket;
	private ByteBlock byteBlock;

	private static SourceFactory instance = new SourceFactory();

	/**
	 * Returns the shared factory instance.
	 */
	public static SourceFactory getInstance()
	{
		return instance;
	}

	public void setByteBlock(ByteBlock byteBlock)
	{
		this.byteBlock = byteBlock;
	}

	public BlockItem createByteBlock()
	{
		// A preset byte block serves as the prototype
		// for the created one.
		if (byteBlock != null)
			return (ByteBlock)byteBlock.clone();
		else
			return new ByteBlock();
	}

	public void setTimedPacket(TimedPacket timedPacket)
	{
		this.timedPacket = timedPacket;
	}

	public PacketItem createTimedPacket()
	{
		// A preset timed packet serves as the prototype
		// for the created one.
		if (timedPacket != null)
			return (TimedPacket)timedPacket.clone();
		else
			return new TimedPacket();
	}

}
