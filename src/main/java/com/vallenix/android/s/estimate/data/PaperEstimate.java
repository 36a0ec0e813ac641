/*
 * Carries the estimate for one paper: its id, course and category names, a score and a status
 * flag, all read through getters.
 */
package com.vallenix.android.s.estimate.data;

import com.vallenix.android.common.data.BaseData;

public class PaperEstimate extends BaseData {

    private int paperId;
    private String courseName;
    private String categoryName;
    private double score;

    private int status;

    public int getPaperId() {
        return paperId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public double getScore() {
        return score;
    }

    /**
     * True only when status is 1; the default 0 and any other value mean not yet estimated.
     */
    public boolean isEstimated() {
        return status == 1;
    }
}
