/*
 * A subject with its id, name and courses, all set once by the constructor. The course list is
 * kept and returned as the same object, not copied.
 */
package com.vallenix.android.s.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class Subject extends BaseData {

    private int id;

    private String name;

    private List<Course> courses;

    public Subject(int id, String name, List<Course> courses) {
        this.id = id;
        this.name = name;
        this.courses = courses;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
