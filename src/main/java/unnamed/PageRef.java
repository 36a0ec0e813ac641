package unnamed;

/**
 * A keynote page with the id of the section holding it.
 */
public final class PageRef {
    public int sectionId;
    public Page page;
}
