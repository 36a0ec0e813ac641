/*
 * Adapts one chapter's slice of a ChapterPanel's delegate items into a five-column card grid.
 * Positions passed in are local to the chapter, and offset turns them into the delegate's global
 * indexes for lookups and clicks.
 */
package unnamed;

public final class ChapterPagerAdapter extends BaseCardAdapter
{

    final ChapterPanel owner;
    private final int chapterIndex;
    private final int offset;
    private final int pageSize;

    public ChapterPagerAdapter(ChapterPanel chapterPanel, int i, int j)
    {
        super();
        owner = chapterPanel;
        chapterPanel.getContext();
        chapterIndex = i;
        offset = j;
        pageSize = 5;
    }

    public final int getCount()
    {
        // The count is looked up by chapterIndex, while items are looked up by offset plus
        // position.
        return owner.delegate.getItemCount(chapterIndex);
    }

    public final int getColumnCount()
    {
        return pageSize;
    }

    public final AdapterItemView createItemView()
    {
        return new AnswerCardItemView(owner.getContext());
    }

    public final void onItemClick(int i)
    {
        // Example: with offset 10, a click at position 3 selects delegate item 13.
        int j = offset + i;
        owner.delegate.selectItem(j);
    }

    public final int getItemIndex(int i)
    {
        return offset + i;
    }

    public final Object getItemAt(int i)
    {
        int j = offset + i;
        return owner.delegate.getItem(j);
    }
}
