/*
 * An immutable record of one tree node's id, depth level and flags for having children, visibility
 * and expansion; visible has no getter and appears only in toString.
 */
package unnamed;

/**
 * @param <T> 节点 id 的类型
 */
public final class TreeNodeInfo<T> {
    public final T id;
    public final int level;
    public final boolean withChildren;
    private final boolean visible;
    public final boolean expanded;

    public TreeNodeInfo(T id, int level, boolean withChildren, boolean visible, boolean expanded) {
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.visible = visible;
        this.expanded = expanded;
    }

    @Override
    public final String toString() {
        return "TreeNodeInfo [id=" + id + ", level=" + level + ", withChildren=" + withChildren + ", visible=" + visible + ", expanded=" + expanded
                + "]";
    }
}
