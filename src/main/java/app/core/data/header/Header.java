package app.core.data.header;

/**
 * The header of an item.
 */
public interface Header
{
}
