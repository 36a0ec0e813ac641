package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * How many marked items a subject holds.
 */
public class MarkedQuestionItemCount extends BaseData {
    private int all;

    public int getAll() {
        return all;
    }
}
