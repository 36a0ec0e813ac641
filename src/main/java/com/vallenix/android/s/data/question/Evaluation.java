package com.vallenix.android.s.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The grading of a written text; "type" picks the subclass (65 composition).
 */
public class Evaluation extends BaseData {

    protected long id;
    protected int type;
    protected Text text;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Text getText() {
        return text;
    }

    public static class UnknownTypeEvaluation extends Evaluation {
    }
}
