/*
 * Row model holding a value, a display label and a depth, plus checked, header and clickable
 * flags; isClickable reports the clickable flag.
 */
package unnamed;

public final class ListItem<T> implements Clickable
{
    public Object tag;
    public T value;
    public String label;
    public int depth;
    public boolean checked;
    public boolean header;
    public boolean clickable;

    /**
     * Shorthand for a top-level header: label from toString, depth 0, unchecked, header and
     * clickable.
     */
    public ListItem(final T t) {
        this.value = t;
        this.label = t.toString();
        this.depth = 0;
        this.checked = false;
        this.header = true;
        this.clickable = true;
    }

    @Override
    public final boolean isClickable() {
        return this.clickable;
    }

    public ListItem(final T value, final String label, final int depth, final boolean checked, final boolean header, final boolean clickable) {
        this.label = label;
        this.value = value;
        this.depth = depth;
        this.checked = checked;
        this.header = header;
        this.clickable = clickable;
    }
}
