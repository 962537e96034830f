/*
 * Builds two text constants when the class loads by XORing each stored character with a key that
 * repeats every five positions. Both texts use the same key. primaryText takes the second result
 * and secondaryText the first, each as a fresh String copy of the interned value.
 */
package app.messages;

/**
 * Holds two text constants decoded when the class is loaded.
 */
public class Messages
{
	public static final String primaryText;
	public static final String secondaryText;

	private static String[] values;

	static
	{
		String[] tempValues = new String[2];
		// Decode the stored texts.
		char[] chars = "".toCharArray();
		// Position i uses key entry i % 5, so positions 0 and 5 share a key.
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = '['; break;
				case 1: value = '\u0016'; break;
				case 2: value = 't'; break;
				case 3: value = '\u001b'; break;
				default: value = 'A'; break;
			}
			chars[i] = (char)(chars[i] ^ value);
		}
		tempValues[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int value;
			switch (i % 5)
			{
				case 0: value = '['; break;
				case 1: value = '\u0016'; break;
				case 2: value = 't'; break;
				case 3: value = '\u001b'; break;
				default: value = 'A'; break;
			}
			chars[i] = (char)(chars[i] ^ value);
		}
		tempValues[1] = new String(chars).intern();
		values = tempValues;
		primaryText = new String(values[1]);
		secondaryText = new String(values[0]);
	}
}
