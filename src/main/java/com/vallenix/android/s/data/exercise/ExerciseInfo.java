/*
 * An exercise's history entry. It is built either empty, with every field at its default, or from
 * an exercise and its course id. getTime hands out the update time to meet the Timestamped
 * contract.
 */
package com.vallenix.android.s.data.exercise;

import com.vallenix.android.common.data.BaseData;

import unnamed.Timestamped;

/**
 * One exercise in the user's history.
 */
public class ExerciseInfo extends BaseData implements Timestamped {

    private long id;

    private int courseId;

    private int type;

    private int status;

    private String title;

    /**
     * Difficulty, submitted and fullScore have no setter, and the copying constructor does not set
     * them, so on that path they stay 0.0 and false.
     */
    private double difficulty;

    private int questionCount;

    private int correctCount;

    private boolean submitted;

    private boolean fullScore;

    private long updatedTime;

    public ExerciseInfo() {
    }

    /**
     * The history entry of an exercise just saved in a course.
     */
    public ExerciseInfo(int courseId, com.vallenix.android.uni.data.exercise.Exercise exercise) {
        // Id, status, correct count and update time come from the exercise itself; the other
        // fields need its sheet.
        this.id = exercise.getId();
        this.courseId = courseId;
        this.status = exercise.getStatus();
        this.correctCount = exercise.getCorrectCount();
        this.updatedTime = exercise.getUpdatedTime();
        // With no sheet, type and question count stay 0 and title stays null.
        if (exercise.getSheet() != null) {
            this.type = exercise.getSheet().getType();
            this.title = exercise.getSheet().getName();
            this.questionCount = exercise.getSheet().getQuestionCount();
        }
    }

    public long getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isFullScore() {
        return fullScore;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    /** History lists group exercises by their last update. */
    @Override
    public long getTime() {
        return updatedTime;
    }
}
