package app.core.util;

/**
 * Thrown when a range lies outside an array.
 */
public class ArrayRangeException
	extends Exception
{
	/**
	 * The message gives the range and the array's length.
	 */
	public ArrayRangeException(String message)
	{
		super(message);
	}
}
