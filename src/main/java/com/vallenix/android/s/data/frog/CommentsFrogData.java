/*
 * PhaseFrogData subclass that forwards its name segments and stores a single integer id.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class CommentsFrogData extends PhaseFrogData {

    private int id;

    public CommentsFrogData(int id, String... names) {
        super(names);
        this.id = id;
    }
}
