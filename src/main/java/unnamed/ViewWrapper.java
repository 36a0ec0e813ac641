/*
 * Wraps one View so text can be set on its descendants by id in chained calls.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper {
    public View view;

    private ViewWrapper(View view) {
        this.view = view;
    }

    public static ViewWrapper wrap(View view) {
        return new ViewWrapper(view);
    }

    /**
     * Returns this even when the id is missing or not a TextView, so chained calls carry on
     * silently.
     */
    public ViewWrapper setText(int viewId, CharSequence text) {
        ViewUtils.setTextById(view, viewId, text);
        return this;
    }
}
