/*
 * Stores the selected ids as primitive ints and hands them out boxed; the keypoint getter gives an
 * empty array instead of null.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.s.data.keypoint.Keypoint;

/**
 * A course's optional keypoints and the ids the user has selected among them.
 */
public class UserOptionalKeypoint extends BaseData {
    private int[] selected;
    private Keypoint[] allOptionalKeypoints;

    /**
     * Builds a new Integer array on each call, so {3, 7} becomes Integer[]{3, 7} and changes to it
     * leave the stored ids alone; a null selection gives an empty array.
     */
    public Integer[] getSelected() {
        Integer[] ids = new Integer[selected == null ? 0 : selected.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selected[i];
        }
        return ids;
    }

    /**
     * When the array is set, the stored array itself is returned, so changes to it reach this
     * object.
     */
    public Keypoint[] getAllOptionalKeypoints() {
        return allOptionalKeypoints == null ? new Keypoint[0] : allOptionalKeypoints;
    }
}
