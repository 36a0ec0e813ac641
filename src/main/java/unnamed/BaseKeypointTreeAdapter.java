/*
 * Turns a forest of keypoints into a flat tree for TreeAdapterBase. flatten walks the input depth
 * first, gives each node the next free Integer index, stores it in keypointMap and registers it
 * with the tree state manager at its depth. Subclasses bind rows by looking that index up in
 * keypointMap. Expansion is saved as keypoint ids by getExpandedKeypointIds and replayed by
 * restoreExpanded, because indices are only positions from the latest flatten. One of the set
 * methods must run before any index lookup.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.s.data.keypoint.BaseKeypoint;
import com.vallenix.android.uni.ui.treeview.InMemoryTreeStateManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 知识点树
 */
public abstract class BaseKeypointTreeAdapter<K extends BaseKeypoint<K>> extends TreeAdapterBase {

    private KeypointTreeListener<K> listener;

    /**
     * Key is the pre-order index assigned in flattenKeypoint; the map is cleared and refilled on
     * each set call, so indices hold only until the next one.
     */
    public final Map<Integer, K> keypointMap = new HashMap<>();

    public BaseKeypointTreeAdapter(Context context, int nbrIndents) {
        super(context, new InMemoryTreeStateManager<Integer>(), nbrIndents);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position, not a keypoint id.
        return position;
    }

    @Override
    protected final void onItemClick(Object item) {
        // item is the Integer index from flattenKeypoint; the click only notifies the listener and
        // does nothing when none is set.
        Integer id = (Integer) item;
        if (listener != null) {
            K keypoint = keypointMap.get(id);
            listener.onKeypointChanged();
        }
    }

    public final void setKeypoints(List<K> keypoints) {
        flatten(keypoints);
        // Starts from a fresh index set and collapses children from the null node, so no earlier
        // expansion is kept.
        treeStateManager.collapseChildren(null);
    }

    public final void setKeypointsExpanded(List<K> keypoints, List<Integer> visibleKeypointIds) {
        flatten(keypoints);
        // After rebuilding, ListStateHelper applies collapsed state from the given id list instead
        // of collapsing from the top.
        ListStateHelper.getInstance();
        ListStateHelper.restoreCollapsedState(this, visibleKeypointIds);
    }

    private void flatten(List<K> keypoints) {
        keypointMap.clear();
        TreeStateHolder<Integer> treeStateHolder = new TreeStateHolder<Integer>(this.treeStateManager);
        for (K k : keypoints) {
            flattenKeypoint(treeStateHolder, k, 0);
        }
    }

    private void flattenKeypoint(TreeStateHolder<Integer> treeStateHolder, K keypoint, int level) {
        // The depth is written back into the keypoint, which CapacityTreeAdapter later reads to
        // compare neighbouring rows.
        keypoint.setLevel(level);
        // addNode must run before put, since both read keypointMap.size() as the new index and put
        // raises it. Example: root A with children B and C, where B has child D, gives A=0, B=1,
        // D=2, C=3 at levels 0, 1, 2, 1.
        treeStateHolder.addNode(keypointMap.size(), level);
        keypointMap.put(keypointMap.size(), keypoint);
        if (!ArrayUtils.isEmpty(keypoint.getChildren())) {
            for (BaseKeypoint<K> child : keypoint.getChildren()) {
                flattenKeypoint(treeStateHolder, (K)child, level + 1);
            }
        }
    }

    public final List<Integer> getExpandedKeypointIds() {
        List<Integer> ids = new LinkedList<Integer>();
        for (Integer id : this.treeStateManager.getVisibleList()) {
            if (this.treeStateManager.getNodeInfo(id).expanded) {
                // Stores keypoint ids, not indices, so the list still matches after a later
                // flatten shifts positions; visible index 1 expanded and holding id 42 yields
                // [42].
                ids.add(getKeypointId(id));
            }
        }
        return ids;
    }

    public final void restoreExpanded(List<Integer> visibleIds, HashSet<Integer> expandedIds) {
        // visibleIds are tree indices while expandedIds holds keypoint ids; a matched node gets
        // its direct children expanded and is recursed into, any other is collapsed, so recursion
        // depth follows the tree depth.
        for (Integer id : visibleIds) {
            if (expandedIds.contains(getKeypointId(id))) {
                this.treeStateManager.expandDirectChildren(id);
                restoreExpanded(this.treeStateManager.getChildren(id), expandedIds);
            } else {
                this.treeStateManager.collapseChildren(id);
            }
        }
    }

    private int getKeypointId(int index) {
        // An index missing from keypointMap gives null, and getId then throws
        // NullPointerException.
        return keypointMap.get(index).getId();
    }
}
