/*
 * Supplies answer card items by index and handles selection; a custom item view is optional.
 */
package unnamed;

public abstract class AnswerCardProvider {
    public AdapterItemView getEmptyView() {
        return null;
    }

    public abstract AnswerCardItem getItem(int i);

    public abstract void selectItem(int i);
}
