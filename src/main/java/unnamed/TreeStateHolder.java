package unnamed;

import com.vallenix.android.uni.ui.treeview.InMemoryTreeStateManager;

/**
 * Builds a tree from nodes given in depth-first order with their levels: each node becomes a
 * child of the last node one level above it.
 */
public final class TreeStateHolder<T> {

    private final InMemoryTreeStateManager<T> manager;
    private T lastNode;
    private int lastLevel = -1;

    public TreeStateHolder(InMemoryTreeStateManager<T> manager) {
        this.manager = manager;
        manager.clear();
    }

    public void addNode(T id, int level) {
        T parent = lastNode;
        for (int l = lastLevel; parent != null && l >= level; l--) {
            parent = manager.getParent(parent);
        }
        manager.addNode(level == 0 ? null : parent, id, level);
        lastNode = id;
        lastLevel = level;
    }
}
