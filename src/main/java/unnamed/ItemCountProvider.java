package unnamed;

/**
 * Supplies the total number of items.
 */
public interface ItemCountProvider
{
    int getTotalCount();
}
