package unnamed;

import android.view.View;

/**
 * Checked text base that subclasses bind to a given view.
 */
public abstract class ViewBinder extends CheckedTextBase {
    public abstract void bindView(View view);
}
