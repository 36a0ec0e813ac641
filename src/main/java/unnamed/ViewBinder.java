package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Checked text base that subclasses bind to a given view.
 */
public abstract class ViewBinder extends CheckedTextBase {
    public abstract void bindView(View view);

    /**
     * The search button of a bar was clicked; bars without one never call this.
     */
    public void onSearchClick(CheckedTextView view) {
    }

    public void onSearchToggled(boolean checked) {
    }
}
