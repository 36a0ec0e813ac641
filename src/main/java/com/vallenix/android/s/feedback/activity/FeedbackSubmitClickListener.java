/*
 * On click, hides the keyboard and starts a FeedbackSubmitTask with the text box content. If the
 * text is empty, it shows an empty-feedback toast and stops there. The task reaches the activity
 * through this listener's activity field.
 */
package com.vallenix.android.s.feedback.activity;

import android.view.View;

import info.o2147.zfd903g.R;

import unnamed.KeyboardHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtils;

final class FeedbackSubmitClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        KeyboardHelper.hideKeyboard(activity, activity.editFeedback);
        String text = activity.editFeedback.getText().toString();
        if (StringUtils2.isEmpty(text))
        {
            ToastUtils.show(R.string.tip_feedback_empty);
            return;
        } else
        {
            (new FeedbackSubmitTask(this, text)).execute(new Void[0]);
            return;
        }
    }

    final FeedbackSubmitActivity activity;

    FeedbackSubmitClickListener(FeedbackSubmitActivity activity)
    {
        super();
        this.activity = activity;
    }
}
