package com.vallenix.android.s.data.keypoint;

import com.vallenix.android.common.data.BaseData;

/**
 * A node of a keypoint tree: its id and name, its depth (set when the tree is laid out) and its
 * children.
 */
public class BaseKeypoint<K extends BaseKeypoint<K>> extends BaseData {

    protected int id;
    protected String name;
    protected int level;
    protected K[] children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public K[] getChildren() {
        return children;
    }
}
