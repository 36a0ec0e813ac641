/*
 * Plain id and name pair; the no-argument constructor leaves id 0 and name null, and the other
 * sets both fields.
 */
package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;

public class IdName extends BaseData {

    private int id;
    private String name;

    public IdName() {
    }

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
