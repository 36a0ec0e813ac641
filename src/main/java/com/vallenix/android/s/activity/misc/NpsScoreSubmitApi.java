/*
 * Submits an NPS score. On success it shows a toast, may open the feedback screen, and closes the
 * NPS screen.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;

import com.vallenix.android.s.api.misc.SubmitNpsApi;
import com.vallenix.android.s.feedback.activity.FeedbackSubmitActivity;

import info.app.main.R;

import unnamed.BaseLoadingDialog;
import unnamed.SubmittingDialogFragment;
import unnamed.ToastUtils;

final class NpsScoreSubmitApi extends SubmitNpsApi
{

    final int score;
    final NpsSubmitBarDelegate outer;

    /**
     * submittedScore goes to the API request and score decides the follow-up; NpsSubmitBarDelegate
     * passes the same value for both.
     */
    NpsScoreSubmitApi(NpsSubmitBarDelegate outer, final int submittedScore, final int score)
    {
        super(submittedScore);
        this.outer = outer;
        this.score = score;
    }

    @Override
    public final void onSuccess(Object data)
    {
        ToastUtils.show(R.string.tip_nps_submit_done);
        // A score of 0 also opens FeedbackSubmitActivity with extra from = 11 before finishing;
        // any other score just finishes.
        if(score == 0)
        {
            Intent intent = new Intent(outer.activity, FeedbackSubmitActivity.class);
            intent.putExtra("from", 11);
            outer.activity.startActivity(intent);
        }
        outer.activity.finish();
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass()
    {
        return SubmittingDialogFragment.class;
    }
}
