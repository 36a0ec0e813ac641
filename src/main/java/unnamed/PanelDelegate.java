package unnamed;

import com.vallenix.android.uni.data.question.NameDesc;

/**
 * What a question panel asks of the page it sits on: which question it shows, whether it may be
 * edited, how many lines it gets, and what to do when a word gloss is tapped or a text is
 * folded or expanded.
 */
public abstract class PanelDelegate {

    public int getArrayIndex() {
        return 0;
    }

    public int getIndex() {
        return getArrayIndex();
    }

    public int getDisplayIndex() {
        return getIndex() + 1;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isPanelEnabled() {
        return true;
    }

    /**
     * The player state the panel's audio starts in (see AbstractStore.setState).
     */
    public int getState() {
        return isPanelEnabled() ? 1 : 0;
    }

    public int getMaxLines() {
        return Integer.MAX_VALUE;
    }

    public boolean showShortSource() {
        return true;
    }

    public void onNameDescClick(NameDesc nameDesc) {
    }

    public void onNameDescSelected(NameDesc nameDesc) {
        onNameDescClick(nameDesc);
    }

    public void resetScroll() {
    }

    public void onReset() {
    }

    public void onFold() {
        resetScroll();
    }

    public void onExpand() {
    }
}
