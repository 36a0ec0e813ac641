/*
 * Holds one overall estimate result: a year, score, rank and beat rate, a status and a list of
 * per-paper estimates. The class exposes getters only and has no setters.
 */
package com.vallenix.android.s.estimate.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class Estimate extends BaseData {

    private int year;
    private double score;
    private int rank;
    private double beatRate;

    private int status;
    private List<PaperEstimate> paperEstimates;

    private int majorId;
    private int quizId;

    public int getYear() {
        return year;
    }

    public double getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public double getBeatRate() {
        return beatRate;
    }

    public List<PaperEstimate> getPaperEstimates() {
        return paperEstimates;
    }

    /**
     * Only status 1 counts as finished; the default 0 and any other value read as not finished.
     */
    public boolean isFinished() {
        return status == 1;
    }
}
