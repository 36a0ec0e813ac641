/*
 * Holds a tree's id, name and keypoint array; the array is returned as stored and may be null.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.s.data.keypoint.Keypoint;
/**
 * A course's keypoint tree.
 */
public class KeypointTree extends BaseData {

    private int id;
    private String name;
    private Keypoint[] keypoints;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Keypoint[] getKeypoints() {
        return keypoints;
    }
}
