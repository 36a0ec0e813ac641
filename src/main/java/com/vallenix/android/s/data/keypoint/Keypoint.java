package com.vallenix.android.s.data.keypoint;

/**
 * A node of a keypoint tree: how many questions it holds (count) and how many the user answered,
 * the user's capacity on it, and its children.
 */
public class Keypoint extends BaseKeypoint<Keypoint> {

    private int count;
    private int answerCount;
    private double capacity;
    private int requestType;
    private boolean smart;
    private boolean giantOnly;
    private boolean choiceOnly;
    private boolean optional;
    private boolean additional;

    public int getCount() {
        return count;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public double getCapacity() {
        return capacity;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean isSmart() {
        return smart;
    }

    public void setSmart(boolean smart) {
        this.smart = smart;
    }

    public boolean isGiantOnly() {
        return giantOnly;
    }

    public boolean isChoiceOnly() {
        return choiceOnly;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isAdditional() {
        return additional;
    }
}
