/*
 * Holds a paper's estimate report: the paper id, an overall status, and one QuestionReport per
 * question with its own status and score. The id-list constructor builds an unestimated report,
 * and getScore sums the entries. The no-argument constructor leaves the list null, and getScore
 * then returns 0.
 */
package com.vallenix.android.s.estimate.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's estimate of a paper: a score per question and their total. Status 1 means
 * estimated.
 */
public class EstimateReport extends BaseData {

    private int paperId;
    private int status;
    private List<QuestionReport> questionReports;

    public EstimateReport() {
    }

    /**
     * A report not estimated yet: every question at status 10 with score 0.
     */
    public EstimateReport(int paperId, List<Integer> questionIds) {
        this.paperId = paperId;
        // Created before the loop, so an empty id list gives an empty report rather than a null
        // list; a null id list, or a null id in it, throws NullPointerException.
        this.questionReports = new ArrayList<QuestionReport>();
        for (int questionId : questionIds) {
            QuestionReport report = new QuestionReport();
            report.questionId = questionId;
            report.status = 10;
            questionReports.add(report);
        }
    }

    public int getPaperId() {
        return paperId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<QuestionReport> getQuestionReports() {
        return questionReports;
    }

    /**
     * Adds every entry's score whatever its status, so an unestimated entry adds its 0; entries of
     * 2, 3.5 and 0 give 5.5.
     */
    public double getScore() {
        double total = 0;
        if (questionReports != null) {
            for (QuestionReport report : questionReports) {
                total += report.getScore();
            }
        }
        return total;
    }

    /**
     * One question's line in the report; questionId has no setter, so only the report's
     * constructor or data read in sets it.
     */
    public static class QuestionReport extends BaseData {
        private int questionId;
        private int status;
        private double score;

        public int getQuestionId() {
            return questionId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
