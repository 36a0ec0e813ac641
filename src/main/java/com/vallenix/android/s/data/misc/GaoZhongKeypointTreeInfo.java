package com.vallenix.android.s.data.misc;

/**
 * One keypoint tree (textbook edition) offered for a senior high course: the same fields as
 * ChuZhongKeypointTreeInfo.
 */
public class GaoZhongKeypointTreeInfo extends ChuZhongKeypointTreeInfo {
}
