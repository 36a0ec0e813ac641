/*
 * Abstract data source for a chapter answer card: counts and titles by index, items by index, item
 * selection, and an emptiness check.
 */
package unnamed;

public abstract class ChapterAnswerCardDelegate
{

    public ChapterAnswerCardDelegate()
    {
    }

    public abstract int getItemCount(int i);

    public abstract AnswerCardItem getItem(int i);

    public abstract String getItemTitle(int i);

    public abstract boolean hasItems();

    public abstract void selectItem(int i);
}
