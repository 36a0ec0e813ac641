/*
 * Base for card-adapter cells. BaseCardAdapter.getView creates one, then calls bind with itself
 * and the position to fill it.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

public abstract class AdapterItemView<T> extends FbRelativeLayout {
    public AdapterItemView(final Context context) {
        super(context);
    }

    public abstract void bind(final BaseCardAdapter<T> adapter, final int position);
}
