/*
 * Handles the comment input bar: sending screens the text for forbidden words and posts the rest
 * through CommentPostApi, while tapping the input sends a trial user with an empty draft to login,
 * leaving the comment URL in the shared cache. Each action is logged with the task id.
 */
package com.vallenix.android.s.activity.practice;

import android.net.Uri;
import android.support.v4.util.Pair;

import info.o2147.zfd903g.R;

import unnamed.Navigator;
import unnamed.TextInputDelegate;
import unnamed.ForbiddenWordFilter;
import unnamed.FrogTracker;
import unnamed.SharedDataCache;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.UserLogic;

final class CommentInputDelegate implements TextInputDelegate {
    final TopicTaskCommentListActivity activity;

    CommentInputDelegate(TopicTaskCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSend(String text) {
        FrogTracker.getInstance().logCommentsClick(activity.topicTaskId, "Comments", "send");
        ForbiddenWordFilter.getInstance();
        // Forbidden text ends with a toast and nothing is posted; otherwise runs of newlines
        // collapse to one, so "a\n\n\nb" is sent as "a\nb".
        if (ForbiddenWordFilter.containsForbiddenWord(text)) {
            ToastUtils.show(R.string.tip_comment_forbidden, false);
            return;
        } else {
            (new CommentPostApi(activity, activity.business, activity.topicTaskId, text
                    .replaceAll("[\n]+", "\n"))).call(activity);
            return;
        }
    }

    @Override
    public final boolean isInputValid(String text) {
        return StringUtils2.isNotEmpty(text);
    }

    @Override
    public final void onInputClick(String text) {
        FrogTracker.getInstance().logCommentsClick(activity.topicTaskId, "Comments", "input");
        UserLogic.getInstance();
        // Only a trial user tapping an empty input is redirected; the comment URL is stored in
        // pendingImage, paired with the value 2, before the login screen starts.
        if (UserLogic.isTrial() && StringUtils2.isEmpty(text)) {
            Uri uri = Uri.parse(UrlRouter.buildCommentUrl(activity.business, activity.topicTaskId));
            if (uri != null)
                SharedDataCache.getInstance().pendingImage = new Pair<Uri, Integer>(uri, Integer.valueOf(2));
            Navigator.startLogin(activity, "comment");
        }
    }
}
