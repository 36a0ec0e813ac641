package unnamed;

/**
 * Fills the swipe menu of one list row.
 */
public interface MenuCreator {
    void create(ItemCollector menu);
}
