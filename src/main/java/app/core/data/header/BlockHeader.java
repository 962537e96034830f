package app.core.data.header;

/**
 * The header of a block: its kind and its length.
 */
public class BlockHeader
	implements Header
{
	private int kind;
	private int length;

	/**
	 * Kind and length are kept as given, with no check.
	 */
	public BlockHeader(int kind, int length)
	{
		this.kind = kind;
		this.length = length;
	}

	public int getKind()
	{
		return kind;
	}

	public int getLength()
	{
		return length;
	}
}
