package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

/**
 * The exam ranges of a quiz: each range id with the question types chosen in it.
 */
public class QuizRange extends BaseData {
    private Range[] ranges;

    public Range[] getRanges() {
        return ranges;
    }

    public static class Range extends BaseData {
        private int id;
        private int[] types;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int[] getTypes() {
            return types == null ? new int[0] : types;
        }

        public void setTypes(int[] types) {
            this.types = types;
        }
    }
}
