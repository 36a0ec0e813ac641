/*
 * A record that carries the phase and names a subject by its id.
 */
package com.vallenix.android.uni.data.frog;

public class NotebookFrogData extends PhaseFrogData {

    private int subjectId;

    public NotebookFrogData(int subjectId, String... names) {
        super(names);
        this.subjectId = subjectId;
    }
}
