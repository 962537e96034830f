package app.core.data.item;

/**
 * A block item; it can be copied by clone().
 */
public interface BlockItem
	extends Cloneable
{
}
