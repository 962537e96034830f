package app.core.model.descriptor;

/**
 * The text of one headline.
 */
public class Descriptor
{
	private String text;

	/**
	 * The text is kept as given. Null is not rejected.
	 */
	public Descriptor(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
