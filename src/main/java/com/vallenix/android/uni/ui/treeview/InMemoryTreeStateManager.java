package com.vallenix.android.uni.ui.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nodes of a tree in memory: each node's parent, children and level, and which nodes are
 * expanded. A node is visible when all its ancestors are expanded. Listeners hear every change.
 */
public class InMemoryTreeStateManager<T> {

    /**
     * The state of one node.
     */
    public static final class TreeNodeInfo<T> {
        final T parent;
        final List<T> children = new ArrayList<T>();
        public final int level;
        public boolean expanded;

        TreeNodeInfo(T parent, int level) {
            this.parent = parent;
            this.level = level;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }
    }

    private final Map<T, TreeNodeInfo<T>> nodes = new HashMap<T, TreeNodeInfo<T>>();
    private final List<T> roots = new ArrayList<T>();
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public void registerListener(Runnable listener) {
        listeners.add(listener);
    }

    private void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void clear() {
        nodes.clear();
        roots.clear();
        notifyChanged();
    }

    /**
     * Adds a node as the last child of parent (a root for null), collapsed.
     */
    public void addNode(T parent, T id, int level) {
        nodes.put(id, new TreeNodeInfo<T>(parent, level));
        if (parent == null) {
            roots.add(id);
        } else {
            nodes.get(parent).children.add(id);
        }
        notifyChanged();
    }

    public TreeNodeInfo<T> getNodeInfo(T id) {
        return nodes.get(id);
    }

    public T getParent(T id) {
        TreeNodeInfo<T> info = nodes.get(id);
        return info == null ? null : info.parent;
    }

    /**
     * The children of a node; the roots for null.
     */
    public List<T> getChildren(T id) {
        if (id == null) {
            return new ArrayList<T>(roots);
        }
        TreeNodeInfo<T> info = nodes.get(id);
        return info == null ? new ArrayList<T>() : new ArrayList<T>(info.children);
    }

    public void expandDirectChildren(T id) {
        TreeNodeInfo<T> info = nodes.get(id);
        if (info != null) {
            info.expanded = true;
            notifyChanged();
        }
    }

    /**
     * Collapses a node and all below it; null collapses the whole tree, leaving the roots.
     */
    public void collapseChildren(T id) {
        for (T child : getChildren(id)) {
            collapse(child);
        }
        if (id != null && nodes.get(id) != null) {
            nodes.get(id).expanded = false;
        }
        notifyChanged();
    }

    private void collapse(T id) {
        TreeNodeInfo<T> info = nodes.get(id);
        info.expanded = false;
        for (T child : info.children) {
            collapse(child);
        }
    }

    /**
     * The visible nodes in order, each followed by its visible descendants.
     */
    public List<T> getVisibleList() {
        List<T> visible = new ArrayList<T>();
        addVisible(roots, visible);
        return visible;
    }

    private void addVisible(List<T> ids, List<T> visible) {
        for (T id : ids) {
            visible.add(id);
            TreeNodeInfo<T> info = nodes.get(id);
            if (info.expanded) {
                addVisible(info.children, visible);
            }
        }
    }

    public int getVisibleCount() {
        return getVisibleList().size();
    }

    /**
     * The visible node after this one, or null for the last.
     */
    public T getNextVisible(T id) {
        List<T> visible = getVisibleList();
        int index = visible.indexOf(id);
        return index < 0 || index + 1 >= visible.size() ? null : visible.get(index + 1);
    }

    /**
     * Whether no sibling follows this node.
     */
    public boolean isLastSibling(T id) {
        List<T> siblings = getChildren(getParent(id));
        return !siblings.isEmpty() && siblings.get(siblings.size() - 1).equals(id);
    }
}
