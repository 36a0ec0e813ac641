package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A text (or audio) several questions share.
 */
public class Material extends BaseData {

    private int id;
    private int type;
    private String content;
    private Accessory[] accessories;
    /** The questions asked on this material, in order. */
    private int[] questionIds;

    public int[] getQuestionIds() {
        return questionIds;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Accessory[] getAccessories() {
        return accessories;
    }
}
