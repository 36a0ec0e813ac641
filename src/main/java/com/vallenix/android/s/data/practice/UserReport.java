/*
 * Holds one course report's figures, and set fills its rank fields by copying them from a
 * UserReportMeta. Several fields start at -1 to mark them as not known. Each of these has a has
 * method that tests for >= 0, so a getter's value means something only when its has method returns
 * true. updatedTime is the only report field with a setter.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.exercise.TrendPoint;
/**
 * A user's report of a course: forecast score, answers and time, trend, and (from the meta) ranks.
 */
public class UserReport extends BaseData {

    /**
     * Starts at -1; hasForcastScore treats any negative value as absent, so 0 counts as a real
     * score.
     */
    private double forecastScore = -1;
    private double sigma;
    private int fullMark;
    private int answerCount;
    private int correctCount;
    private int exerciseCount;
    private int exerciseDay;
    private int exerciseTime;
    private TrendPoint[] trends;
    private String lastYearText;
    private int lastYearMaxQuestionCount;
    private double lastYearMaxScore;
    private long updatedTime;
    /**
     * -1 means no rank; hasScoreRankIndex and hasCountRankIndex accept 0 and up, so index 0 is a
     * valid rank.
     */
    private int scoreRankIndex = -1;
    private int countRankIndex = -1;
    private int totalUserCount;
    /**
     * -1 until known, and hasMaxForecastScore tests it; avgForecastScore has no such marker and
     * defaults to 0.
     */
    private double maxForecastScore = -1;
    private double avgForecastScore;
    private int maxQuestionCount;

    /**
     * Copies all six meta fields, overwriting any held ranks, including with -1 when the meta
     * carries no rank; meta must not be null. A meta with scoreRankIndex 4 makes hasScoreRankIndex
     * return true.
     */
    public void set(UserReportMeta meta) {
        scoreRankIndex = meta.getScoreRankIndex();
        countRankIndex = meta.getCountRankIndex();
        totalUserCount = meta.getTotalUserCount();
        maxForecastScore = meta.getMaxForecastScore();
        avgForecastScore = meta.getAvgForecastScore();
        maxQuestionCount = meta.getMaxQuestionCount();
    }

    public double getForecastScore() {
        return forecastScore;
    }

    /**
     * Returns false for -1 and for any other negative value, such as -0.5.
     */
    public boolean hasForcastScore() {
        return forecastScore >= 0;
    }

    public double getSigma() {
        return sigma;
    }

    public int getFullMark() {
        return fullMark;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getExerciseDay() {
        return exerciseDay;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public TrendPoint[] getTrends() {
        return trends;
    }

    public String getLastYearText() {
        return lastYearText;
    }

    public int getLastYearMaxQuestionCount() {
        return lastYearMaxQuestionCount;
    }

    public double getLastYearMaxScore() {
        return lastYearMaxScore;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getScoreRankIndex() {
        return scoreRankIndex;
    }

    public boolean hasScoreRankIndex() {
        return scoreRankIndex >= 0;
    }

    public int getCountRankIndex() {
        return countRankIndex;
    }

    public boolean hasCountRankIndex() {
        return countRankIndex >= 0;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public double getMaxForecastScore() {
        return maxForecastScore;
    }

    public boolean hasMaxForecastScore() {
        return maxForecastScore >= 0;
    }

    public double getAvgForecastScore() {
        return avgForecastScore;
    }

    public int getMaxQuestionCount() {
        return maxQuestionCount;
    }
}
