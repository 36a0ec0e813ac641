/*
 * Callback that receives the position of the selected card.
 */
package unnamed;

public interface OnCardSelectListener {
    void onCardSelected(int position);
}
