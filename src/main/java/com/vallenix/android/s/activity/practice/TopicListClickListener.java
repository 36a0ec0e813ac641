/*
 * Handles the two kinds of tap on a topic row, logging each with FrogTracker under the "TopicList"
 * page. A row tap opens TopicDetailActivity with only the topic id. The subscribe button shows an
 * "already subscribed" toast, shows a result prompt dialog for a closed topic, or else calls
 * SubscribeTopicApi.
 */
package com.vallenix.android.s.activity.practice;

import android.content.Intent;

import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.ui.practice.TopicListAdapterItem;

import unnamed.TopicCache;
import unnamed.TopicTaskHelper;
import unnamed.FrogTracker;
import unnamed.UserLogic;
import unnamed.ToastUtils;
import unnamed.ResultPromptText;
import unnamed.TopicListListener;
import unnamed.SubscribeTopicApi;

final class TopicListClickListener implements TopicListListener {
    final TopicListActivity activity;

    TopicListClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTopicClick(Topic topic) {
        FrogTracker.getInstance().logTaskTopicStatusClick(topic.isClosed(), topic.getId(), "TopicList", "detail");
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.getId());
        activity.startActivity(intent);
    }

    @Override
    public final void onSubscribeClick(final Topic topic, final TopicListAdapterItem item) {

        FrogTracker.getInstance().logTaskTopicStatusClick(topic.isClosed(), topic.getId(), "TopicList", "subscribe");
        // The subscribed check comes before the closed check, so a closed topic the user already
        // follows only gets the toast.
        if (topic.isSubscribed()) {
            ToastUtils.show("已订阅", true);
        } else if (topic.isClosed()) {
            activity.controller.showDialog(ResultPromptText.class, null);
        } else {
            // The request uses getUserIdOrZero, so it is sent even when no user id is available.
            new SubscribeTopicApi(UserLogic.getInstance().getUserIdOrZero(), topic.getId()) {
                @Override
                protected final void onSuccess(Object rsp) {
                    super.onSuccess((Void) rsp);
                    // These updates run only in onSuccess; the cache changes first, then task
                    // sync, then the row's own subscription display.
                    TopicCache.getInstance().updateSubscription(topic, true);
                    TopicTaskHelper.getInstance().syncTopicTasks();
                    item.updateSubscription(topic, true);
                }
            }.call(activity);
        }
    }
}
