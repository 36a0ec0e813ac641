/*
 * UniFrogData subclass that forwards its name segments and stores an integer subjectNum count.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class SubjectOpenNumFrogData extends UniFrogData {

    private int subjectNum;

    public SubjectOpenNumFrogData(int subjectNum, String... names) {
        super(names);
        this.subjectNum = subjectNum;
    }
}
