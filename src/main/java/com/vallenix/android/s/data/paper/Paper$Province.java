/*
 * Province record with an id, name and exam type code. toExamTypeString maps the code to a label
 * read from the string resources of the application context.
 */
package com.vallenix.android.s.data.paper;

import android.content.Context;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.UniApplication;

import info.o2147.zfd903g.R;

public class Paper$Province extends BaseData {
    private int id;
    private String name;
    private int examType;

    /**
     * Exam type codes matched by toExamTypeString; any value outside them gives an empty label.
     */
    private static final int TYPE_INDEPENDENT = 0;
    private static final int TYPE_NEW_CURRICULUM_1 = 1;
    private static final int Type_NEW_CURRICULUM_2 = 2;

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

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    /**
     * isSpan picks the in-quiz variant of each string. Type 0 and unknown types return the empty
     * string; for example, examType 2 with isSpan true returns
     * applicable_new_curriculum_2_in_quiz.
     */
    public String toExamTypeString(boolean isSpan) {
        String type = "";
        switch (examType) {
            case TYPE_INDEPENDENT:
                break;
            case TYPE_NEW_CURRICULUM_1:
                type = isSpan ? getContext().getResources().getString(R.string.applicable_new_curriculum_1_in_quiz)
                        : getContext().getResources().getString(R.string.applicable_new_curriculum_1);
                break;
            case Type_NEW_CURRICULUM_2:
                type = isSpan ? getContext().getResources().getString(R.string.applicable_new_curriculum_2_in_quiz)
                        : getContext().getResources().getString(R.string.applicable_new_curriculum_2);
        }
        return type;
    }

    /**
     * Uses the UniApplication singleton's application context, so no Activity is needed to build
     * labels.
     */
    public Context getContext() {
        return UniApplication.getInstance().getApplicationContext();
    }
}
