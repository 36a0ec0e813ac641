/*
 * A choice answer with type 201 that stores its chosen indexes as one comma-separated string. It
 * can be built from that string or from an int array, and it compares with another choice as a
 * set.
 */
package com.vallenix.android.uni.data.question;


/**
 * Chosen option indexes, comma separated (e.g. "0,2").
 */
public class ChoiceAnswer extends Answer {

    private String choice;

    public ChoiceAnswer() {
        super(201);
    }

    public ChoiceAnswer(String choice) {
        super(201);
        this.choice = choice;
    }

    /**
     * Joins indexes with commas, e.g. {0, 2} gives "0,2". A null or empty array gives "", which
     * isDone treats as not done.
     */
    public ChoiceAnswer(int[] choices) {
        super(201);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; choices != null && i < choices.length; i++) {
            sb.append(i == 0 ? "" : ",").append(choices[i]);
        }
        this.choice = sb.toString();
    }

    public String getChoice() {
        return choice;
    }

    /** The same options chosen, in any order. */
    @Override
    public boolean isCorrect(ChoiceAnswer answer) {
        // Compares as sets of strings, so "2,0" matches "0,2" and "0,0" matches "0". Both sides
        // must be done. The text is not trimmed, so " 2" differs from "2".
        return answer != null && isDone() && answer.isDone()
                && new java.util.TreeSet<String>(java.util.Arrays.asList(choice.split(",")))
                .equals(new java.util.TreeSet<String>(java.util.Arrays.asList(answer.choice.split(","))));
    }

    @Override
    public boolean isDone() {
        return choice != null && choice.length() > 0;
    }
}
