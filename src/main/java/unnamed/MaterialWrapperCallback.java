package unnamed;

/**
 * What a MaterialWrapper asks of its page: the page's first question index, the heights that
 * bound the material panel, and the panel's saved height and scroll position.
 */
public abstract class MaterialWrapperCallback
{

    public MaterialWrapperCallback()
    {
    }

    public abstract int getArrayIndex();

    public abstract int getPageHeight();

    public abstract void savePanelState(int height, int scrollY, boolean byUser);

    public abstract int[] getPanelState();

    public abstract int getContainerHeight();
}
