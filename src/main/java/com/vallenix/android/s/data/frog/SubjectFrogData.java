/*
 * PhaseFrogData subclass that forwards its name segments and stores a subjectId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class SubjectFrogData extends PhaseFrogData {

    private int subjectId;

    public SubjectFrogData(int subjectId, String... names) {
        super(names);
        this.subjectId = subjectId;
    }
}
