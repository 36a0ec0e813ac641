package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Accessory;

/**
 * A labelled section of a solution (e.g. "composition", "transcript", "quickSolution").
 */
public class LabelContentAccessory extends Accessory {

    private String label;
    private String content;

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }
}
