/*
 * Read-only tag with id, name and description; it declares no setters, so other classes only read
 * its fields.
 */
package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;

public class Tag extends BaseData {

    private int id;
    private String name;
    private String desc;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
