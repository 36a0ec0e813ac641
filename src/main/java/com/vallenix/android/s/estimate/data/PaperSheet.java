/*
 * Describes one paper sheet: its id, full and short names, course id, type, a date kept as a
 * string, its chapters and its question ids. The getters return the stored arrays themselves, so a
 * caller that changes an element changes this object.
 */
package com.vallenix.android.s.estimate.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Chapter;

public class PaperSheet extends BaseData {
    private int id;
    private String name;

    private int courseId;
    private int type;
    private String date;
    private String shortName;

    private Chapter[] chapters;
    private int[] questionIds;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getShortName() {
        return shortName;
    }

    public Chapter[] getChapters() {
        return chapters;
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

}
