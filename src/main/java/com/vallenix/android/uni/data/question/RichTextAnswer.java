/*
 * Answer created with type code 203 that holds one string; it counts as done once trimming leaves
 * at least one character, so "  " is not done.
 */
package com.vallenix.android.uni.data.question;

public class RichTextAnswer extends Answer {

    private String answer;

    public RichTextAnswer() {
        super(203);
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public boolean isDone() {
        return answer != null && answer.trim().length() > 0;
    }
}
