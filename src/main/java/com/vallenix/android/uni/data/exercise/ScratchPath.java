/*
 * Stores one scratch stroke as two float arrays, xs and ys. The setters take boxed lists and
 * convert them, and the getters return the stored arrays themselves.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One stroke on the scratch paper.
 */
public class ScratchPath extends BaseData {

    private float[] xs;
    private float[] ys;

    public float[] getXs() {
        return xs;
    }

    public void setXs(List<Float> xs) {
        this.xs = toArray(xs);
    }

    public float[] getYs() {
        return ys;
    }

    public void setYs(List<Float> ys) {
        this.ys = toArray(ys);
    }

    /**
     * Unboxes each element into a new array of the same size. A null list gives null and an empty
     * list gives an empty array. A null element throws NullPointerException on unboxing.
     */
    private static float[] toArray(List<Float> list) {
        if (list == null) {
            return null;
        }
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
