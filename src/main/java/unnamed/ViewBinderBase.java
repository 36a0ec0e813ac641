/*
 * Base type whose subclasses must implement bindView for a given view.
 */
package unnamed;

import android.view.View;

public abstract class ViewBinderBase {

    public abstract void bindView(View view);

}
