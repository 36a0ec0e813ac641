/*
 * Carries, read-only, the six rank and forecast fields that UserReport.set copies. The rank
 * indexes and the maximum forecast score have the same -1 defaults, so a value that is absent
 * stays -1 after the copy.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

/**
 * Ranks of a course report, sent apart from the report.
 */
public class UserReportMeta extends BaseData {

    private int scoreRankIndex = -1;
    private int countRankIndex = -1;
    private int totalUserCount;
    private double maxForecastScore = -1;
    /**
     * Defaults to 0 and has no -1 marker.
     */
    private double avgForecastScore;
    private int maxQuestionCount;

    public int getScoreRankIndex() {
        return scoreRankIndex;
    }

    public int getCountRankIndex() {
        return countRankIndex;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public double getMaxForecastScore() {
        return maxForecastScore;
    }

    public double getAvgForecastScore() {
        return avgForecastScore;
    }

    public int getMaxQuestionCount() {
        return maxQuestionCount;
    }
}
