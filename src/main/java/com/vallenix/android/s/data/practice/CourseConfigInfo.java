/*
 * Holds a course id and its list of type-name pairs, each a type string with a display name; the
 * list getter never returns null.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of keypoint trees a course offers.
 */
public class CourseConfigInfo extends BaseData {

    private int courseId;
    private List<TypeName> typeNamePairList;

    public int getCourseId() {
        return courseId;
    }

    public List<TypeName> getTypeNamePairList() {
        // A missing list yields a fresh empty ArrayList on each call, so adding to it does not
        // change this object.
        return typeNamePairList == null ? new ArrayList<TypeName>() : typeNamePairList;
    }

    public static class TypeName extends BaseData {
        public static final String TYPE_SMART = "smart";

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
