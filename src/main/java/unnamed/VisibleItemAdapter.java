/*
 * Base adapter that shows only part of a list of ListItem entries: positions whose header flag is
 * false are recorded in headerPositions, and count, item and id lookups skip them. setItems and
 * notifyDataSetChanged both rebuild that list, and subclasses supply the row views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class VisibleItemAdapter extends BaseAdapter {
    List<ListItem> items;
    List<Integer> headerPositions;

    public VisibleItemAdapter() {
        if (items == null) {
            this.items = new ArrayList<ListItem>();
        }
        if (headerPositions == null) {
            this.headerPositions = new ArrayList<Integer>();
        }
    }

    public final void setItems(List<ListItem> items) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not seen.
        this.items.clear();
        this.items.addAll(items);
        rebuildHeaderPositions();
    }

    public int getCount() {
        int count = items.size();
        if (headerPositions != null) {
            // Example: 5 items of which 2 have header false give a count of 3.
            count -= headerPositions.size();
        }
        return count;
    }

    public Object getItem(final int i) {
        int j = i;
        // step past every skipped position at or before the current one
        for (final Iterator<Integer> iterator = headerPositions.iterator(); iterator.hasNext(); ++j) {
            // Relies on headerPositions being ascending, as it is built. Example: skipped
            // positions [0, 2] and i = 1: 0 ≤ 1 moves j to 2, then 2 ≤ 2 moves it to 3, so item 3
            // is returned.
            if (iterator.next() > j) {
                break;
            }
        }
        return items.get(j);
    }

    public long getItemId(final int i) {
        int j = i;
        for (final Iterator<Integer> iterator = headerPositions.iterator(); iterator.hasNext(); ++j) {
            if (iterator.next() > j) {
                break;
            }
        }
        // Same mapping as getItem, so the id is the index in the full list.
        return j;
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before the base class notifies observers, so they see the new count.
        rebuildHeaderPositions();
        super.notifyDataSetChanged();
    }

    private void rebuildHeaderPositions() {
        headerPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).header) {
                headerPositions.add(i);
            }
        }
    }
}
