package com.vallenix.android.s.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * Names a text the user wrote (a composition), stored on the server.
 */
public class TextMeta extends BaseData {

    private long textId;
    private long evaluationId;

    public long getTextId() {
        return textId;
    }

    public long getEvaluationId() {
        return evaluationId;
    }
}
