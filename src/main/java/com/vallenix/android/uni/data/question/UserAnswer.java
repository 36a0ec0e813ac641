/*
 * Records one user's answer to one question, with its time and over-time flag, and builds an empty
 * Answer of the matching subclass from a numeric type code. The three-argument constructor is the
 * usual way in: createAnswer maps the codes 201, 202, 203, 206 and 207 to their Answer subclasses
 * and gives any other code a plain Answer carrying that code. isDone defers to the held answer and
 * is false while it is null.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's answer to the question at questionIndex of a sheet, with the seconds spent on it.
 */
public class UserAnswer extends BaseData {

    private int questionId;
    private int questionIndex;
    private Answer answer;
    private int time;
    private boolean overTime;

    /**
     * Leaves answer null, so isDone stays false until setAnswer is called.
     */
    public UserAnswer() {
    }

    public UserAnswer(int type, int questionId, int questionIndex) {
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        this.answer = createAnswer(type);
    }

    /**
     * Shallow copy: both objects hold the same Answer instance, so changes made through one show
     * in the other.
     */
    public UserAnswer(UserAnswer other) {
        this.questionId = other.questionId;
        this.questionIndex = other.questionIndex;
        this.answer = other.answer;
        this.time = other.time;
        this.overTime = other.overTime;
    }

    private static Answer createAnswer(int type) {
        switch (type) {
            case 201:
                return new ChoiceAnswer();
            case 202:
                return new BlankFillingAnswer();
            case 206:
                return new ErrorCorrectionAnswer();
            case 207:
                return new CompositionAnswer();
            case 203:
                return new RichTextAnswer();
            default:
                return new Answer(type);
        }
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public boolean isDone() {
        return answer != null && answer.isDone();
    }
}
