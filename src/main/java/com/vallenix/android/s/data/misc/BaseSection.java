/*
 * One row of a sectioned pick list, holding an id, a name and two flags; copy gives an independent
 * row with the same values.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

/**
 * A named list entry (province, city or school); a section entry is a letter header.
 */
public class BaseSection extends BaseData {
    private int id;
    private String name;
    private boolean section;
    /**
     * New rows are clickable by default, while section starts as false.
     */
    private boolean clickable = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Copies all four fields into a new BaseSection, so flag changes on the copy leave this row
     * unchanged. Even when called on a subclass, the copy is a plain BaseSection.
     */
    public BaseSection copy() {
        BaseSection copy = new BaseSection();
        copy.id = id;
        copy.name = name;
        copy.section = section;
        copy.clickable = clickable;
        return copy;
    }
}
