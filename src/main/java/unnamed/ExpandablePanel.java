package unnamed;

import android.view.View;

/**
 * A report panel that starts folded and can show all of its content.
 */
public interface ExpandablePanel {

    View getView();

    void showAll();

    boolean isIdle();

    int getPanelHeight();
}
