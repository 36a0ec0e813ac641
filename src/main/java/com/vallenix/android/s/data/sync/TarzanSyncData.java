/*
 * Groups a course's sync state into four kinds (questions, keypoints, the keypoint tree and the
 * paper list), each a TarzanSyncItem that holds either a discard flag or the ids that changed.
 */
package com.vallenix.android.s.data.sync;

import com.vallenix.android.common.data.BaseData;

/**
 * What changed in a course since a data version.
 */
public class TarzanSyncData extends BaseData {

    /**
     * None of the four has a default, so each stays null until it is set.
     */
    private TarzanSyncItem questionData;

    private TarzanSyncItem keypointData;

    private TarzanSyncItem keypointTreeData;

    private TarzanSyncItem paperListData;

    public TarzanSyncItem getQuestionData() {
        return questionData;
    }

    public TarzanSyncItem getKeypointData() {
        return keypointData;
    }

    public TarzanSyncItem getKeypointTreeData() {
        return keypointTreeData;
    }

    public TarzanSyncItem getPaperListData() {
        return paperListData;
    }
}
