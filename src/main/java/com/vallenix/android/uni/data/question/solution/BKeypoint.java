package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;

/**
 * A keypoint a question tests; a paradigm keypoint is a model method.
 */
public class BKeypoint extends BaseData {

    private int id;
    private String name;
    private boolean paradigm;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isParadigm() {
        return paradigm;
    }
}
