/*
 * PhaseFrogData subclass carrying a course id and the direction of a capacity change.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class CapacityChangeFrogData extends PhaseFrogData {

    private int courseId;
    private int change;

    public CapacityChangeFrogData(int courseId, int change, String... names) {
        super(names);
        this.courseId = courseId;
        // Only the sign is kept: zero stays 0, any positive change becomes 1 and any negative one
        // becomes 2, so -5 gives 2.
        this.change = change == 0 ? 0 : change > 0 ? 1 : 2;
    }
}
