/*
 * Holds the local state of one question within one exercise: excluded options, scratch-paper
 * strokes, a next-stroke counter and the scratch view's scroll offset. The exerciseId and
 * questionId pair names the record. Only the two-argument constructor sets that pair, and no
 * setter changes it later.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

/**
 * What is kept locally per question of an exercise: excluded options and the scratch paper.
 */
public class ExerciseQuestionData extends BaseData {

    private long exerciseId;
    private int questionId;
    /**
     * Option indexes the user ruled out. Null until set.
     */
    private int[] excludedAnswer;
    private ScratchPath[] paths;
    private int nextStroke;
    /**
     * Horizontal and vertical scroll of the scratch paper, stored next to the strokes.
     */
    private int scratchScrollX;
    private int scratchScrollY;

    /**
     * Leaves both ids at 0 and every array null.
     */
    public ExerciseQuestionData() {
    }

    public ExerciseQuestionData(long exerciseId, int questionId) {
        this.exerciseId = exerciseId;
        this.questionId = questionId;
    }

    public int[] getExcludedAnswer() {
        return excludedAnswer;
    }

    public void setExcludedAnswer(int[] excludedAnswer) {
        this.excludedAnswer = excludedAnswer;
    }

    public ScratchPath[] getPaths() {
        return paths;
    }

    public void setPaths(ScratchPath[] paths) {
        this.paths = paths;
    }

    public int getNextStroke() {
        return nextStroke;
    }

    public void setNextStroke(int nextStroke) {
        this.nextStroke = nextStroke;
    }

    public int getScratchScrollX() {
        return scratchScrollX;
    }

    public void setScratchScrollX(int scratchScrollX) {
        this.scratchScrollX = scratchScrollX;
    }

    public int getScratchScrollY() {
        return scratchScrollY;
    }

    public void setScratchScrollY(int scratchScrollY) {
        this.scratchScrollY = scratchScrollY;
    }
}
