/*
 * Lists the topics held in TopicCache and redraws them on every resume and on each
 * "update.topic.list" broadcast. Only the first resume of this instance starts a TopicListLoader
 * to fetch fresh topics. Until then, the list shows whatever the cache already holds. Row taps go
 * to a TopicListClickListener bound to this activity, which is reached through the static
 * getItemListener.
 */
package com.vallenix.android.s.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.TopicCache;
import unnamed.TopicListLoader;
import unnamed.UserLogic;
import unnamed.TopicListListener;
import unnamed.ViewId;
import unnamed.SharedDataCache;
import unnamed.LocalBroadcastRegistry;
import unnamed.TopicListAdapter;

/**
 * 话题列表。
 */
public class TopicListActivity extends BaseActivity {

    @ViewId(R.id.list_view) private ListView listView;

    private TopicListAdapter adapter;
    /**
     * Cleared after the first resume, so returning from another screen redraws from the cache
     * without starting another load.
     */
    private boolean firstLoad = true;

    private TopicListListener itemListener = new TopicListClickListener(this);

    public static TopicListListener getItemListener(TopicListActivity activity) {
        return activity.itemListener;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_topic_list;
    }

    @Override
    public final String getFrogPage() {
        return "TopicList";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TopicListAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared leader-board entry each time the list comes back into view.
        SharedDataCache.getInstance().leaderBoard = null;
        refreshList();
        if (firstLoad) {
            TopicCache cache = TopicCache.getInstance();
            cache.needsRefresh = true;
            // The loader gets the cache, the cached user id and the phase id, and holds this
            // activity only weakly, so a pending load does not keep a closed screen in memory.
            TopicListLoader loader = new TopicListLoader(cache, cache.getUserId(), UserLogic.getInstance().getPhaseId2(), new WeakReference<>(this));
            loader.call(this);
            firstLoad = false;
        }
    }

    private void refreshList() {
        List<Topic> list = TopicCache.getInstance().getTopics();
        // A null topic list leaves the adapter unchanged.
        if (list != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Subscribes this activity to the "update.topic.list" local broadcast, which handleIntent
        // below handles.
        return super.getHelper().addReceiver("update.topic.list", this);
    }

    @Override public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("update.topic.list")) {
            refreshList();
        } else {
            super.handleIntent(intent);
        }
    }
}
