package app.core.data.header;

/**
 * The header of a packet: its timeout.
 */
public class PacketHeader
	implements Header
{
	private long timeout;

	/**
	 * The timeout is kept as given, with no range check.
	 */
	public PacketHeader(long timeout)
	{
		this.timeout = timeout;
	}

	public long getTimeout()
	{
		return timeout;
	}
}
