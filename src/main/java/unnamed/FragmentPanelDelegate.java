/*
 * Tells the question panel which page it shows, and whether that page can be edited. It does this
 * by reading the fragment's arrayIndex and its data source.
 */
package unnamed;

final class FragmentPanelDelegate extends PanelDelegate {
    final QuestionFragment fragment;
    FragmentPanelDelegate(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndex() {
        return fragment.arrayIndex;
    }

    @Override
    public boolean isEditable() {
        return fragment.dataSource.isEditable();
    }
}
