/*
 * One offered tree, with its id, name and description, a gallery of string maps, and whether it is
 * the selected one.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

import java.util.List;
import java.util.Map;

/**
 * One keypoint tree (textbook edition) offered for a course.
 */
public class ChuZhongKeypointTreeInfo extends BaseData {
    private int id;
    private String name;
    private String description;
    private boolean selected;
    private List<Map<String, String>> gallery;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is the only settable field, so the choice can change on this object while the other
     * fields stay as received.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Map<String, String>> getGallery() {
        return gallery;
    }
}
