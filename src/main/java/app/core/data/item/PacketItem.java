package app.core.data.item;

/**
 * A packet item; it can be copied by clone().
 */
public interface PacketItem
	extends Cloneable
{
}
