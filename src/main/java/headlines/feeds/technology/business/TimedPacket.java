/*
 * Holds a timeout and a raw byte payload, and moves the payload in and out of byte arrays.
 * readFrom copies a slice whose length is the stored size, so setSize must be called before
 * reading, while writeTo and toBytes emit the whole payload array. The timeout feeds toHeader, and
 * equals and clone work from the fields. Copy failures are rethrown as DataException, prefixed
 * with one of two texts built when the class loads.
 */
package headlines.feeds.technology.business;

import app.core.data.header.Header;
import app.core.data.header.PacketHeader;
import app.core.data.item.PacketItem;
import app.core.exception.DataException;
import app.core.util.ArrayRangeException;
import app.core.util.ByteArrays;

/**
 * A packet with a timeout and a raw byte payload.
 */
public class TimedPacket
	implements PacketItem
{
	/**
	 * Used by the no-argument constructor and whenever setTimeout gets a negative value.
	 */
	private final static long DEFAULT_TIMEOUT = 4000L;
	private long timeout;
	
	/**
	 * Sets how many bytes readFrom takes; the physical length of the payload array does not.
	 */
	private int size = 0;
	private byte[] payload = new byte[0];
	
	private static String[] errorMessages;
	static
	{
		String[] ta = new String[2];
		// Decode the error message prefixes.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = 'i'; break;
				case 1: value = '\u001a'; break;
				case 2: value = '2'; break;
				case 3: value = 'N'; break;
				default: value = '?'; break;
			}
			chars[i] = (char)((int)chars[i] ^ value);
		}
		ta[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = 'i'; break;
				case 1: value = '\u001a'; break;
				case 2: value = '2'; break;
				case 3: value = 'N'; break;
				default: value = '?'; break;
			}
			chars[i] = (char)((int)chars[i] ^ value);
		}
		ta[1] = new String(chars).intern();
		errorMessages = ta;
	}

	public TimedPacket()
	{
		this(DEFAULT_TIMEOUT);
	}

	public TimedPacket(long timeout)
	{
		setTimeout(timeout);
	}
	
	public long getTimeout()
	{
		return this.timeout;
	}

	public void setTimeout(long timeout)
	{
		// Zero is kept as is; a negative value such as -5 becomes 4000.
		if (timeout >= 0)
			this.timeout = timeout;
		else
			this.timeout = DEFAULT_TIMEOUT;
	}

	public boolean equals(Object obj)
	{
		try
		{
			if (obj == null)
			{
				return false;
			}

			TimedPacket b = (TimedPacket)obj;
			// Only the timeout is compared, so packets with different payloads or sizes are equal.
			return (getTimeout() == b.getTimeout());
		}
		catch(ClassCastException cce)
		{
			return false;
		}
	}

	public Header toHeader()
	{
		return new PacketHeader(timeout);
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getSize()
	{
		return size;
	}

	public int readFrom(byte[] bytes, int offset)
		throws DataException
	{
		int bytesRead = 0;
		try
		{
			// With offset 10 and size 6, this takes bytes 10 to 15 and returns 6.
			payload = ByteArrays.subarray(bytes, offset + bytesRead, size);
			bytesRead += size;
		}
		catch(ArrayRangeException e)
		{
			throw new DataException(errorMessages[0] + e.toString());
		}
		return bytesRead;
	}
	
	public int readFrom(byte[] bytes)
		throws DataException
	{
		return readFrom(bytes, 0);
	}
	
	public int writeTo(byte[] bytes, int offset)
		throws DataException
	{
		int bytesWritten = 0;
		try
		{
			// The whole payload is copied regardless of size; any failure, such as too little room
			// in the target, becomes a DataException.
			System.arraycopy(payload, 0, bytes, offset + bytesWritten,
				payload.length);
			bytesWritten += payload.length;
		}
		catch(Exception e)
		{
			throw new DataException(errorMessages[1] + e.toString());
		}
		return bytesWritten;
	}

	public int writeTo(byte[] bytes)
		throws DataException
	{
		return writeTo(bytes, 0);
	}

	/**
	 * With size 8 and a 5-byte payload, writeTo returns 5 and the buffer is cut to 5 bytes. A
	 * payload longer than size makes writeTo fail.
	 */
	public byte[] toBytes()
		throws DataException
	{
		byte[] buffer = null;
		int bufferSize = getSize();
		if (bufferSize == 0)
		{
			buffer = new byte[0];
		}
		else
		{
			buffer = new byte[bufferSize];
			int bytesWritten = writeTo(buffer, 0);
			if (bytesWritten < buffer.length)
			{
				byte[] bytes = new byte[bytesWritten];
				System.arraycopy(buffer, 0, bytes, 0, bytesWritten);
				buffer = bytes;
			}
		}	
		return buffer;
	}

	/**
	 * Object.clone copies fields, so the copy shares the payload array; null is returned if
	 * cloning is refused.
	 */
	public Object clone()
	{
		Object clone = null;
		try
		{
			clone = super.clone();
		}
		catch(CloneNotSupportedException cnse)
		{
			clone = null;
		}
		return clone;
	}
}
