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

    @Override
    public boolean isDone() {
        return choice != null && choice.length() > 0;
    }
}
