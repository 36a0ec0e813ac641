package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items: createView builds a row, bindView fills it. A recycled
 * row is reused only when it was built by this adapter, marked under getResourceId().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    public List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
    }

    public int getDataCount() {
        return items.size();
    }

    public T getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int key = getResourceId();
        // With no id, any recycled row is taken as one of this adapter's.
        if (view == null || (key != 0 && view.getTag(key) == null)) {
            view = createView(LayoutInflater.from(context), parent);
            if (key != 0) {
                view.setTag(key, Boolean.TRUE);
            }
        }
        bindView(position, view);
        return view;
    }

    protected abstract int getResourceId();

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindView(int position, View view);
}
