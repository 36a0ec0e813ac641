package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Question;

/**
 * A question with its solution as the solutions bundle sends it: the material is named by id
 * and sent once beside the questions.
 */
public class QuestionWithSolutionForApi extends Question {

    protected int materialId;
    protected String solution;
    protected com.vallenix.android.uni.data.question.Accessory[] solutionAccessories;
    protected BKeypoint[] keypoints;
    protected String[] flags;
    protected Tag[] tags;
    protected String source;
    protected int courseId;

    public int getMaterialId() {
        return materialId;
    }
}
