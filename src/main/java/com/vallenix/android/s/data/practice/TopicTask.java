/*
 * Holds a task's id, its topic, course, exercise and introduction ids, publish time, question
 * count, status and correct rate. getTime hands publishedTime to the Timestamped interface, and
 * isCreated and isFinished test the status code. Setters cover the topic, course, exercise id,
 * question count, status and correct rate.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

import unnamed.Timestamped;

/**
 * A task of a topic: an exercise published at a time. Status 0 new, 1 exercise created,
 * 2 finished.
 */
public class TopicTask extends BaseData implements Timestamped {

    private int id;
    private Topic topic;
    private String title;
    private int courseId;
    private long exerciseId;
    private String introductionId;
    private long publishedTime;
    private int questionCount;
    private int status;
    private float correctRate;

    public int getId() {
        return id;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getIntroductionId() {
        return introductionId;
    }

    public long getPublishedTime() {
        return publishedTime;
    }

    /**
     * Returns the same value as getPublishedTime, so the task can be used wherever a Timestamped
     * is expected.
     */
    @Override
    public long getTime() {
        return publishedTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored; nothing checks it against 0, 1 or 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only for status 1, so a finished task with status 2 gives false here; a check for "has
     * an exercise" must test both methods.
     */
    public boolean isCreated() {
        return status == 1;
    }

    /**
     * True only for status 2; status 0 or any other code gives false from both tests.
     */
    public boolean isFinished() {
        return status == 2;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }
}
