/*
 * Receives the position of the item just selected in a list.
 */
package unnamed;

public interface OnChoiceChangedListener {

    void onItemSelected(int position);
}
