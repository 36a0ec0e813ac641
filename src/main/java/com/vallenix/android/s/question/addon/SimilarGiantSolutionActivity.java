package com.vallenix.android.s.question.addon;

import com.vallenix.android.s.question.activity.GiantSolutionActivity;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * The giant solution screen over the similar questions a link names ("question_ids",
 * comma-joined) instead of a keypoint's: no user answers, bookmarks or comments, with collect,
 * scratch paper and the more dialog on the bar.
 */
public class SimilarGiantSolutionActivity extends GiantSolutionActivity {

    /** There is no keypoint: the link names the questions. */
    @Override
    public boolean loadKeypoint() {
        return true;
    }

    @Override
    public String getFrogPage() {
        return "SimilarQuestionsView";
    }

    @Override
    public List<Integer> getQuestionIds2() {
        return CollectionUtils.toList(CollectionUtils.splitToInts(getIntent().getStringExtra("question_ids"), ","));
    }

    @Override
    public String getPanelTitle() {
        return null;
    }
}
