package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * Extra content of a question or material; the "type" code picks the subclass (101 options,
 * 102 rich options, 151 translation, 181 labelled content, 185 audio).
 */
public class Accessory extends BaseData {

    protected int type;

    public int getType() {
        return type;
    }
}
