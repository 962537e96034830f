package headlines.feeds.technology.business;

import app.core.data.header.BlockHeader;
import app.core.data.header.Header;
import app.core.data.item.BlockItem;
import app.core.exception.DataException;
import app.core.util.ArrayRangeException;
import app.core.util.ByteArrays;

/**
 * The ByteBlock is a block with a kind, a length and a raw
 * byte payload.
 */
public class ByteBlock
	implements BlockItem
{
	public static final int KIND_FIRST = 0;
	public static final int KIND_SECOND = 1;
	public static final int KIND_THIRD = 2;
	public static final int KIND_FOURTH = 3;
	private static final int DEFAULT_SIZE = 4;
	private int kind;
	private static final int DEFAULT_LENGTH = 0;
	private int length;
	// We do not require external classes to know the payload
	// but we do allow getting and setting the payload.
	// Thus we have a size variable.  ReadFrom uses this
	// rather than the physical length of the array.
	private int size = 0;
	private byte[] payload = new byte[0];
	
	private static String[] errorMessages;
	static
	{
		errorMessages = new String[2];
		// Decode the error message prefixes.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = '='; break;
				case 1: value = 'p'; break;
				case 2: value = '\u001c'; break;
				case 3: value = '~'; break;
				default: value = '\u000f'; break;
			}
			chars[i] = (char)((int)chars[i] ^ value);
		}
		errorMessages[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = '='; break;
				case 1: value = 'p'; break;
				case 2: value = '\u001c'; break;
				case 3: value = '~'; break;
				default: value = '\u000f'; break;
			}
			chars[i] = (char)((int)chars[i] ^ value);
		}
		errorMessages[1] = new String(chars).intern();
	}

	public ByteBlock()
	{
		this(KIND_FIRST);
	}

	public ByteBlock(int kind)
	{
		this(kind, DEFAULT_LENGTH);
	}

	public ByteBlock(int kind, int length)
	{
		setKind(kind);
		setLength(length);
	}

	public int getKind()
	{
		return this.kind;
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public boolean equals(Object obj)
	{
		try
		{
			if (obj == null)
				return false;
			ByteBlock b = (ByteBlock)obj;
			return (getKind() == b.getKind()) &&
				(getLength() == b.getLength());
		}
		catch(ClassCastException cce)
		{
			return false;
		}
	}

	public Header toHeader()
	{
		return new BlockHeader(kind, length);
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
			payload = ByteArrays.subarray(bytes, offset + bytesRead, size);
			bytesRead += size;
		}
		catch(ArrayRangeException e)
		{
			throw new DataException(errorMessages[1] + e.toString());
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
			System.arraycopy(payload, 0, bytes, offset + bytesWritten,
				payload.length);
			bytesWritten += payload.length;
		}
		catch(Exception e)
		{
			throw new DataException(errorMessages[0] + e.toString());
		}
		return bytesWritten;
	}

	public int writeTo(byte[] bytes)
		throws DataException
	{
		return writeTo(bytes, 0);
	}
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
