package unnamed;

/**
 * Supplies answer-card items and their titles, and handles selection by index.
 */
public abstract class QuestionPanelDelegate2
{

    public QuestionPanelDelegate2()
    {
    }

    public abstract int getItemCount(int i);

    public abstract AnswerCardItem getItem(int i);

    public abstract String getItemTitle(int i);

    public abstract boolean hasItems();

    public abstract void selectItem(int i);
}
