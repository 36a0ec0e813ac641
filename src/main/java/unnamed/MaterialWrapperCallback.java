package unnamed;

/**
 * Tracks selected option indexes within minimum and maximum selection counts.
 */
public abstract class MaterialWrapperCallback
{

    public MaterialWrapperCallback()
    {
    }

    public abstract int getMinSelection();

    public abstract int getMaxSelection();

    public abstract void setSelection(int height, int scrollY, boolean byUser);

    public abstract int[] getSelectedIndexes();

    public abstract int getSelectionCount();
}
