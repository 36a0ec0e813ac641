/*
 * A record that carries the phase and names a school by its id.
 */
package com.vallenix.android.uni.data.frog;

public class RankSchoolFrogData extends PhaseFrogData {

    private int schoolId;

    public RankSchoolFrogData(int schoolId, String... names) {
        super(names);
        this.schoolId = schoolId;
    }
}
