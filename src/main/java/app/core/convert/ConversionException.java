package app.core.convert;

/**
 * Thrown when a block can not be converted.
 */
public class ConversionException
	extends Exception
{
	/**
	 * Carries no cause. The coding error's text goes into the message.
	 */
	public ConversionException(String message)
	{
		super(message);
	}
}
