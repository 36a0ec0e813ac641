/*
 * Checks that a score was chosen and submits it when the title bar action is clicked.
 */
package com.vallenix.android.s.activity.misc;

import android.widget.CheckedTextView;

import info.app.main.R;

import unnamed.CheckedTextBase;
import unnamed.ToastUtils;

final class NpsSubmitBarDelegate extends CheckedTextBase
{
    final NpsActivity activity;

    NpsSubmitBarDelegate(NpsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(CheckedTextView textView)
    {
        int score = activity.npsView.getScore();
        // getScore returns -1 while nothing is chosen; in that case only a reminder toast is shown
        // and nothing is sent.
        if(score == -1)
        {
            ToastUtils.show(R.string.tip_nps_not_scored);
        } else
        {
            NpsScoreSubmitApi submitNpsApi = new NpsScoreSubmitApi(this, score, score);
            submitNpsApi.execute(activity);
        }
    }
}
