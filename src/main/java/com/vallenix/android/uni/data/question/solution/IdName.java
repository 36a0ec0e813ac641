package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;

public class IdName extends BaseData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
