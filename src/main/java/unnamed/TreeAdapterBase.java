/*
 * Rows come from the manager's visible list, so a position maps straight to a node id. getView
 * reuses or creates a row, lets the subclass bind it and attaches a click listener that routes to
 * handleItemClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.uni.ui.treeview.InMemoryTreeStateManager;

/**
 * A list adapter over the visible nodes of a tree. Tapping a node with children expands or
 * collapses it; tapping a leaf goes to onItemClick. bindView gets the node's level and whether it
 * is the last of its siblings and shows no children.
 */
public abstract class TreeAdapterBase extends BaseAdapter {

    protected final Context context;
    public final InMemoryTreeStateManager<Integer> treeStateManager;
    protected final int numberOfLevels;

    public TreeAdapterBase(Context context, InMemoryTreeStateManager<Integer> treeStateManager, int numberOfLevels) {
        this.context = context;
        this.treeStateManager = treeStateManager;
        this.numberOfLevels = numberOfLevels;
        // Changes reported by the manager reach the list through this notifyDataSetChanged.
        treeStateManager.registerListener(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    protected abstract View createView(Context context);

    protected abstract View bindView(View view, Object id, int level, boolean lastSibling, boolean closed);

    protected void onItemClick(Object id) {
    }

    /**
     * A view id given to each row, 0 for none.
     */
    protected int getViewId() {
        return 0;
    }

    @Override
    public int getCount() {
        return treeStateManager.getVisibleCount();
    }

    @Override
    public Object getItem(int position) {
        return treeStateManager.getVisibleList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so a row's id shifts when nodes above it expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Integer id = (Integer) getItem(position);
        // A recycled row is bound again and given a new click listener, so it never keeps the
        // previous node's id.
        View view = convertView != null ? convertView : createView(context);
        if (getViewId() != 0) {
            view.setId(getViewId());
        }
        InMemoryTreeStateManager.TreeNodeInfo<Integer> info = treeStateManager.getNodeInfo(id);
        // A leaf also counts as closed: an expanded node with children gives false, a collapsed
        // node or a leaf gives true.
        boolean closed = !info.hasChildren() || !info.expanded;
        View bound = bindView(view, id, info.level, treeStateManager.isLastSibling(id), closed);
        bound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(id);
            }
        });
        return bound;
    }

    /**
     * An id the manager has no info for goes to onItemClick, the same as a leaf.
     */
    public final void handleItemClick(Integer id) {
        InMemoryTreeStateManager.TreeNodeInfo<Integer> info = treeStateManager.getNodeInfo(id);
        if (info != null && info.hasChildren()) {
            if (info.expanded) {
                treeStateManager.collapseChildren(id);
            } else {
                treeStateManager.expandDirectChildren(id);
            }
        } else {
            onItemClick(id);
        }
    }
}
