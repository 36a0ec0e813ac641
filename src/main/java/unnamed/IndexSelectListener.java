/*
 * Abstract listener notified with the index that was selected.
 */
package unnamed;

public abstract class IndexSelectListener
{
    public abstract void onSelect(int index);
}
