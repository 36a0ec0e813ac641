/*
 * Holds one lesson group's display data behind getters: name, duration text, price bounds, sales
 * count, app and web links, and the teachers shown with it.
 */
package com.vallenix.android.s.data.tutor;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A group of tutoring lessons sold together, with its price range and teachers.
 */
public class LessonGroup extends BaseData {
    private String name;
    private String durationDesc;
    /**
     * The bounds are kept as text, unlike Lecture's double price, so comparing them or doing
     * arithmetic needs parsing first.
     */
    private String minPrice;
    private String maxPrice;
    private int soldCount;
    private String appUrl;
    private String webUrl;
    /**
     * Has no default, so it is null until set.
     */
    private List<TutorTeacher> teachers;

    public String getName() {
        return name;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public List<TutorTeacher> getTeachers() {
        return teachers;
    }
}
