/*
 * A view type that only passes its Context to ContextViewBase.
 */
package unnamed;

import android.content.Context;

public class ContextBoundItem extends ContextViewBase {
    public ContextBoundItem(Context context) {
        super(context);
    }
}
