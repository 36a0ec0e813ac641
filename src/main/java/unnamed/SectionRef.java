package unnamed;

/**
 * A keynote section with the id of its parent section, 0 at the top.
 */
public final class SectionRef {
    public int parentId;
    public KeynoteSection section;
}
