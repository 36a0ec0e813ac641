/*
 * Shows one topic's leader board, with a status row above the list for the current user's own
 * rank. onCreate parses the topic from the intent's "topic" JSON extra and closes the screen if
 * that fails. It then adds a title header and the status row as list headers and starts a load
 * that may use cached data. Pull-to-refresh calls loadLeaderBoard with cacheFirst false, which
 * skips the cache and ends the refresh animation when done. Each load's callbacks rebind the
 * status row and adapter built in onCreate, so those views must exist before any load starts.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicLeaderBoard;
import com.vallenix.android.s.data.practice.TopicUserStatus;
import com.vallenix.android.s.ui.practice.TopicLeaderBoardAdapterItem;
import com.vallenix.android.uni.activity.base.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import info.o2147.zfd903g.R;

import unnamed.TopicLeaderBoardHeaderView;
import unnamed.TopicUserStatusView;
import unnamed.PtrHelper;
import unnamed.ContentScrollHandler;
import unnamed.RefreshHandler;
import unnamed.ViewId;
import unnamed.Logger;
import unnamed.JsonParser;
import unnamed.TopicLeaderBoardAdapter;
import unnamed.TopicLeaderBoardApi;
import unnamed.CollectionUtils;
import unnamed.ToastUtils;

public class TopicLeaderBoardActivity extends BaseActivity {

    @ViewId(R.id.list_view_frame) PtrClassicFrameLayout listViewFrame;
    @ViewId(R.id.list_view) ListView listView;

    private TopicLeaderBoardHeaderView headerView;
    TopicUserStatusView userStatusView;
    TopicLeaderBoardAdapter adapter;
    Topic topic;

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_topic_leader_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must still run before finish when the topic is missing, since Android
        // throws if an activity's onCreate skips the superclass call; everything below relies on
        // topic being non-null.
        if (!loadTopic()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // A pull calls loadLeaderBoard(false), so refreshed data never comes from the cache.
        PtrHelper.setup(listViewFrame, this, new RefreshHandler() {
            @Override
            public final boolean canDoRefresh(View content) {
                return ContentScrollHandler.canScrollUp(listView);
            }

            @Override
            public final void onRefreshBegin() {
                loadLeaderBoard(false);
            }
        });

        headerView = new TopicLeaderBoardHeaderView(this);
        TopicLeaderBoardHeaderView header = headerView;
        // The title reads as the topic title followed by "points Top100".
        header.titleView.setText(topic.getTitle() + " 积分Top100");
        header.rankDescView.setText(topic.getRankDesc());
        listView.addHeaderView(headerView);

        userStatusView = new TopicUserStatusView(this);
        // Until a response arrives, the status row shows the rank as "第?名" and the score as "?".
        TopicUserStatus userStatus = TopicUserStatus.fake();
        TopicUserStatusView view = userStatusView;
        TopicLeaderBoardAdapterItem adapterItem = view.item;
        adapterItem.bindStatus(false, userStatus, false);
        adapterItem.schoolNameView.setText("第?名");
        adapterItem.scoreView.setText("?");
        listView.addHeaderView(userStatusView);

        adapter = new TopicLeaderBoardAdapter(this);
        // The adapter's user id comes from this initial status object, not from any server
        // response.
        adapter.currentUserId = userStatus.getUser().getUserId();
        listView.setAdapter(adapter);

        loadLeaderBoard(true);
    }

    private boolean loadTopic() {
        try {
            topic = JsonParser.fromJson(getIntent().getStringExtra("topic"), Topic.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        // Any parse error is logged and leaves topic null, so a missing or malformed extra makes
        // this return false.
        return topic != null;
    }

    private void loadLeaderBoard(final boolean cacheFirst) {
        new TopicLeaderBoardApi(topic.getId()) {
            // cached data is only used on the first load, not on pull-to-refresh
            @Override
            public final TopicLeaderBoard getLeaderBoard() {
                return cacheFirst ? super.getLeaderBoard() : null;
            }

            @Override
            protected final Class<? extends Object> getCacheClass() {
                return cacheFirst ? super.getCacheClass() : null;
            }

            @Override
            protected final void onSuccess(Object rsp) {
                TopicLeaderBoard leaderBoard = (TopicLeaderBoard) rsp;
                super.onSuccess(leaderBoard);
                // An empty rank list leaves the adapter's earlier rows in place and hides only the
                // status row.
                if (CollectionUtils.isEmpty(leaderBoard.getRanklist())) {
                    ToastUtils.show("无人上榜", false);
                    userStatusView.hide();
                } else {
                    // The status row takes one of three forms: the server's stats for this user, a
                    // "not ranked" row with score 0 for a subscribed topic, or hidden otherwise.
                    if (leaderBoard.getUserStat() != null) {
                        TopicUserStatusView statusView = userStatusView;
                        TopicUserStatus userStat = leaderBoard.getUserStat();
                        TopicLeaderBoardAdapterItem item = statusView.item;
                        item.bindStatus(false, userStat, false);
                        // The rank text goes into schoolNameView; a rank of 7 becomes "第7名".
                        item.schoolNameView.setText(String.format("第%d名", Integer.valueOf(userStat.getRank())));
                    } else if (topic.isSubscribed()) {
                        TopicLeaderBoardAdapterItem item = userStatusView.item;
                        item.schoolNameView.setText("未上榜");
                        item.scoreView.setText("0");
                        TopicUserStatusView statusView = userStatusView;
                        // Both dividers and the item are set visible here so the "not ranked" row
                        // is displayed.
                        statusView.findViewById(R.id.divider_top).setVisibility(View.VISIBLE);
                        statusView.item.setVisibility(View.VISIBLE);
                        statusView.findViewById(R.id.divider_bottom).setVisibility(View.VISIBLE);
                    } else {
                        userStatusView.hide();
                    }
                    adapter.setItems(leaderBoard.getRanklist());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected final void onFailed(ApiException ex) {
                super.onFailed(ex);
                ToastUtils.show("加载失败", false);
                // The status row is hidden only when the adapter holds no rows, so a failed
                // refresh keeps earlier results visible.
                if (adapter.isEmpty()) {
                    userStatusView.hide();
                }
            }

            @Override
            protected final void onFinish() {
                super.onFinish();
                // Only a pull-to-refresh (cacheFirst false) starts the header animation, so only
                // that path stops it.
                if (!cacheFirst) {
                    PtrHelper.refreshComplete(listViewFrame);
                }
            }
        }.call(this);
    }
}
