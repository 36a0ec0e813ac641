/*
 * One subject's answer and correct counts with read-only getters; unlike
 * SubjectStatisticsForOneUnit it carries no subject name.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

public class ExerciseStatisticsForApi extends BaseData {
    private int subjectId;
    private int answerCount;
    private int correctCount;

    public int getSubjectId() {
        return subjectId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
