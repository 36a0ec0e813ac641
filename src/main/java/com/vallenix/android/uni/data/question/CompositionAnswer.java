/*
 * A composition answer with type 207 that refers to a text through TextMeta. It is done only when
 * that meta exists with a non-zero text id.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.s.data.question.TextMeta;

public class CompositionAnswer extends Answer {

    private TextMeta textMeta;

    public CompositionAnswer() {
        super(207);
    }

    public CompositionAnswer(TextMeta textMeta) {
        super(207);
        this.textMeta = textMeta;
    }

    public TextMeta getTextMeta() {
        return textMeta;
    }

    @Override
    public boolean isDone() {
        return textMeta != null && textMeta.getTextId() != 0;
    }
}
