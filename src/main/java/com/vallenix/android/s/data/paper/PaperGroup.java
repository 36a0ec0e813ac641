/*
 * A named group whose tuples each hold a course id, a grade id and a combination; every tuple's
 * fields can be set, while the group itself is read-only.
 */
package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

/**
 * A group of papers on the papers tab, opened as a list by its tuple of course, grade and
 * combination.
 */
public class PaperGroup extends BaseData {
    private String name;
    private GroupTuple[] tuples;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, which is null when no tuples were set.
     */
    public GroupTuple[] getTuples() {
        return tuples;
    }

    /**
     * One course, grade and combination triple; its setters let a tuple be built in code as well
     * as read.
     */
    public static class GroupTuple extends BaseData {
        private int courseId;
        private int gradeId;
        private int combination;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getCombination() {
            return combination;
        }

        public void setCombination(int combination) {
            this.combination = combination;
        }
    }
}
