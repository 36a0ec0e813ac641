/*
 * Base adapter for card grids. Subclasses supply the column count, typed items, the cell factory
 * and the click handling. getView reuses a recycled AdapterItemView or creates one, binds it to
 * the position, and attaches a listener that reports that position to onItemClick.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseCardAdapter<T> extends BaseAdapter {
    public abstract int getColumnCount();

    @Override
    public Object getItem(final int position) {
        // Typed items come from getItemAt; this untyped accessor always returns null.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        // The cast assumes every recycled view came from createItemView.
        AdapterItemView itemView = (AdapterItemView) view;
        if (itemView == null) itemView = createItemView();
        itemView.bind(this, position);
        // A new listener is made on every bind, so a recycled cell reports its current position
        // and not an old one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                onItemClick(position);
            }
        });
        return itemView;
    }
    
    
    public abstract AdapterItemView createItemView();
    public abstract int getItemIndex(final int position);
    public abstract T getItemAt(final int position);
    public abstract void onItemClick(final int position);
}
