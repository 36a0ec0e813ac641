/*
 * One node of the notebook keypoint tree, with counts, optional and hidden flags, and its question
 * ids. Children come from BaseKeypoint and are replaced through setChildren. Only itemCount and
 * questionIds can be overwritten besides the children.
 */
package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.s.data.keypoint.BaseKeypoint;

/**
 * A keypoint of the notebook tree, with the marked questions under it.
 */
public class QKeypoint extends BaseKeypoint<QKeypoint> {
    private int count;
    private int itemCount;
    private boolean optional;
    private boolean hidden;
    /**
     * May be null when never set. The getter returns this same array rather than a copy, so
     * changing it changes the keypoint.
     */
    private int[] questionIds;

    public int getCount() {
        return count;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(int[] questionIds) {
        this.questionIds = questionIds;
    }

    public void setChildren(QKeypoint[] children) {
        this.children = children;
    }
}
