package app.core.codec;

/**
 * Thrown when content can not be decoded.
 */
public class DecodeException
	extends Exception
{
	public DecodeException(String message)
	{
		super(message);
	}

	/**
	 * Wraps the IOException that stopped a read, as the cause.
	 */
	public DecodeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
