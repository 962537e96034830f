package app.core.data.item;

/**
 * A factory of items.
 */
public interface ItemFactory
{
}
