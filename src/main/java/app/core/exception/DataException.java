package app.core.exception;

/**
 * Thrown when an item can not read or write its bytes.
 */
public class DataException
	extends Exception
{
	/**
	 * Takes only a message, so no underlying cause is kept.
	 */
	public DataException(String message)
	{
		super(message);
	}
}
