/*
 * Holds one user's network quality readings: an upward score, a downward score and an overall
 * score, all stored as shorts, with plain getters and setters.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.data.BaseData;

/**
 * 网络质量
 */
public class NetworkQos extends BaseData{

    private int userId;

    private short upwardScore;

    private short downwardScore;

    /**
     * Stored exactly as given; nothing here derives it from the upward and downward scores.
     */
    private short score;

    /**
     * Values are stored without any range check, so any short is accepted.
     */
    public NetworkQos(int userId, short upwardScore, short downwardScore, short score) {
        this.userId = userId;
        this.upwardScore = upwardScore;
        this.downwardScore = downwardScore;
        this.score = score;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public short getUpwardScore() {
        return upwardScore;
    }

    public void setUpwardScore(short upwardScore) {
        this.upwardScore = upwardScore;
    }

    public short getDownwardScore() {
        return downwardScore;
    }

    public void setDownwardScore(short downwardScore) {
        this.downwardScore = downwardScore;
    }

    public short getScore() {
        return score;
    }

    public void setScore(short score) {
        this.score = score;
    }
}
