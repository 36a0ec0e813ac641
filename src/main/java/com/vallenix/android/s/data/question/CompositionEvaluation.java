/*
 * An Evaluation adding a score, a full mark and a comment; the score is a double while the full
 * mark is an int.
 */
package com.vallenix.android.s.data.question;

public class CompositionEvaluation extends Evaluation {

    private double score;
    private int fullMark;
    private String comment;

    public double getScore() {
        return score;
    }

    public int getFullMark() {
        return fullMark;
    }

    public String getComment() {
        return comment;
    }
}
