/*
 * Holds what an exercise asks. The question id list and its count are null-safe, while the other
 * fields, including the chapter array, are returned as held.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Chapter;

/**
 * What an exercise asks: its question ids in order, grouped into chapters, and a time limit in
 * seconds.
 */
public class Sheet extends BaseData {

    private long id;
    private int type;
    private String name;
    private int[] questionIds;
    private Chapter[] chapters;
    private int time;
    private int keypointId;
    private int paperId;
    private int requestNum;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Never returns null: a missing array becomes a new empty array, so callers can loop or read
     * length without a check. Otherwise the stored array is returned, so changes to it affect the
     * sheet.
     */
    public int[] getQuestionIds() {
        return questionIds == null ? new int[0] : questionIds;
    }

    /**
     * Goes through getQuestionIds, so a missing array counts as 0.
     */
    public int getQuestionCount() {
        return getQuestionIds().length;
    }

    public Chapter[] getChapters() {
        return chapters;
    }

    public int getTime() {
        return time;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getRequestNum() {
        return requestNum;
    }
}
