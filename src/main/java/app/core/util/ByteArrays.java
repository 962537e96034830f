package app.core.util;

/**
 * Operations on byte arrays.
 */
public class ByteArrays
{
	/**
	 * Returns a copy of the given range of the bytes.
	 *
	 * @throws ArrayRangeException if the range lies outside the array.
	 */
	public static byte[] subarray(byte[] bytes, int offset, int length)
		throws ArrayRangeException
	{
		// An empty range at the end, such as offset 3 and length 0 on 3 bytes, passes and gives an
		// empty copy.
		if (offset < 0 || length < 0 || offset + length > bytes.length)
			throw new ArrayRangeException("range " + offset + "+" + length
				+ " outside " + bytes.length + " bytes");
		byte[] copy = new byte[length];
		System.arraycopy(bytes, offset, copy, 0, length);
		return copy;
	}
}
