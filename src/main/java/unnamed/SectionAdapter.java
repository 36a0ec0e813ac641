/*
 * Adapts a list in which positions first cover the extra views, then the items, offset by the
 * number of extra views. Each method checks position against extraViews.size() to pick the case.
 * None of the mutators calls notifyDataSetChanged, so callers must call it after changing views or
 * items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.android.s.data.misc.BaseSection;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of named entries with letter headers (entries whose isSection is set), below any extra
 * rows such as a loading line. Extra rows and headers are not clickable items: getItem gives null
 * for extra rows.
 */
public class SectionAdapter<T extends BaseSection> extends BaseAdapter {
    private final Context context;
    private final List<View> extraViews = new ArrayList<View>();
    private final List<T> items = new ArrayList<T>();

    public SectionAdapter(Context context) {
        this.context = context;
    }

    public void addExtraView(View view) {
        // Duplicates are ignored, so a view counts as one row however often it is added.
        if (!extraViews.contains(view)) {
            extraViews.add(view);
        }
    }

    public void removeExtraView(View view) {
        extraViews.remove(view);
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void addItems(List<? extends T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getCount() {
        return extraViews.size() + items.size();
    }

    @Override
    public T getItem(int position) {
        // For example, with 2 extra views, position 3 gives items[1].
        return position < extraViews.size() ? null : items.get(position - extraViews.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < extraViews.size()) {
            // IGNORE keeps the list from recycling extra views, which getView returns as they are.
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        // Headers are type 0 and entries type 1, which matches getViewTypeCount's 2.
        return getItem(position).isSection() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        T item = getItem(position);
        // A null item means an extra row, so extra rows and headers both report disabled.
        return item != null && !item.isSection() && item.isClickable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < extraViews.size()) {
            return extraViews.get(position);
        }
        T item = getItem(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        // Styling is set only on a new view. A recycled view keeps its styling, which stays
        // correct because the list only passes back a convertView of the same view type.
        if (view == null) {
            view = new TextView(context);
            int padding = DensityUtils.dpToPx(item.isSection() ? 4 : 14);
            view.setPadding(DensityUtils.dpToPx(16), padding, DensityUtils.dpToPx(16), padding);
            view.setTextSize(item.isSection() ? 13 : 16);
            view.setTypeface(item.isSection() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        view.setText(item.getName());
        return view;
    }
}
