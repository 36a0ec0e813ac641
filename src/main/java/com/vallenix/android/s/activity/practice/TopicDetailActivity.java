/*
 * Shows one practice topic with its header, subscription controls and a paged list of its tasks.
 * onCreate resolves the topic from TopicCache or from JSON in the intent, shows any cached tasks
 * at once, then requests the first page from the server. Each later page is requested with the
 * lastPublishedTime/lastTaskId cursor taken from the last loaded task. Clicks on the title bar and
 * header go through the delegate fields to the share, more-menu, leaderboard and
 * subscribe/unsubscribe flows; an unsubscribe only happens after a confirm dialog reports back by
 * broadcast. onResume prefetches leaderboard avatars in the background, and task edits made
 * elsewhere arrive as a broadcast and are merged into the loaded tasks.
 */
package com.vallenix.android.s.activity.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.CheckedTextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.frog.TaskTopicWithStatusSubscribeFrogData;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicLeaderBoard;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.data.practice.TopicTaskSegment;
import com.vallenix.android.s.data.practice.TopicUserStatus;
import com.vallenix.android.s.data.practice.TopicWrapper;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckedTextBase;
import unnamed.CollectionUtils;
import unnamed.ConfirmPromptText;
import unnamed.DialogButtonClickEvent;
import unnamed.DimenUtils;
import unnamed.FrogTracker;
import unnamed.ImageCache;
import unnamed.IntentWrapper;
import unnamed.JsonParser;
import unnamed.OnLoadMoreListener;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.PublicImageBatchApi;
import unnamed.ResultPromptText;
import unnamed.SharedDataCache;
import unnamed.ShareListener;
import unnamed.ShareDialog;
import unnamed.ShareInfoApi;
import unnamed.SubscribeTopicApi;
import unnamed.StringUtils2;
import unnamed.SwipeMenuListViewDelegate;
import unnamed.TopicCache;
import unnamed.TopicDetailMoreDialog;
import unnamed.TopicHeaderDelegate;
import unnamed.TopicHeaderView;
import unnamed.TopicLeaderBoardApi;
import unnamed.TopicMoreListener;
import unnamed.LogPageProvider;
import unnamed.TopicTaskAdapter;
import unnamed.TopicTaskHelper;
import unnamed.TopicTasksApi;
import unnamed.TypeIdParams;
import unnamed.UnsubscribeTopicApi;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.ToastUtils;
import unnamed.BaseApiUrls;

public class TopicDetailActivity extends BaseActivity {

    @ViewId(value = R.id.title_bar)
    private BackBar titleBar;

    @ViewId(value = R.id.list_view)
    ListViewWithLoadMore listView;

    TopicHeaderView topicHeaderView;
    TopicTaskAdapter taskAdapter;
    Topic topic;
    ShareAgent shareAgent;

    /**
     * Accumulates every page loaded from the server, in order. After the first successful response
     * the adapter shows this list, and its last element supplies the paging cursor.
     */
    List<TopicTask> tasks = new ArrayList<TopicTask>();

    /**
     * Together with lastTaskId, this forms the paging cursor sent to TopicTasksApi. A value of
     * zero means no page has loaded yet, and both callbacks in loadTopicTasks use that to handle
     * the first page specially.
     */
    long lastPublishedTime = 0L;
    int lastTaskId = 0;

    /**
     * The title bar's right button changes with the subscription state, matching the icon chosen
     * in updateTitleBarIcon. A subscribed topic opens the more-menu, anchored at the button's
     * on-screen offset; an unsubscribed topic opens the share dialog directly.
     */
    private CheckedTextBase moreButtonDelegate = new CheckedTextBase() {
        @Override
        public final void onClick(CheckedTextView checkedTextView) {
            if (topic.isSubscribed()) {
                FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "more");
                TopicMoreListener moreMenuDelegate = TopicDetailActivity.this.moreMenuDelegate;
                TopicDetailMoreDialog topicDetailMoreDialog = controller.showDialog(TopicDetailMoreDialog.class,
                        TopicDetailMoreDialog.newArgs(DimenUtils.getViewOffset(checkedTextView)));
                // The listener is set on the dialog instance returned by showDialog, so menu
                // choices land in moreMenuDelegate.
                topicDetailMoreDialog.listener = moreMenuDelegate;
            } else {
                FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "share");
                // The returned share dialog is passed to shareDelegate, whose callbacks forward
                // the chosen channel to the ShareAgent.
                shareDelegate.setDialog(controller.showDialog(ShareDialog.class, null));
            }
        }
    };

    TopicMoreListener moreMenuDelegate = new TopicMoreListener() {
        @Override
        public final void onShare() {
            FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "share");
            shareDelegate.setDialog(controller.showDialog(ShareDialog.class, null));
        }

        @Override
        public final void onUnsubscribe() {
            FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "unsubscribe");
            // Nothing is unsubscribed here. The confirm dialog's button click comes back as a
            // DIALOG_BUTTON_CLICKED broadcast, and handleIntent then calls
            // changeSubscription(false).
            controller.showDialog(ConfirmPromptText.class, null);
        }
    };

    private TopicHeaderDelegate headerDelegate = new TopicHeaderDelegate() {
        @Override
        public final void onSubscribe() {
            FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "subscribe");
            changeSubscription(true);
        }

        @Override
        public final void onViewLeaderBoard() {
            FrogTracker.getInstance().logTaskTopicClick(topic.getId(), "TopicDetail", "top100");
            Activity activity = TopicDetailActivity.this;
            Intent intent = new Intent(activity, TopicLeaderBoardActivity.class);
            if (topic != null) {
                // The leaderboard screen receives the whole topic as JSON under the "topic" extra.
                intent.putExtra("topic", topic.writeJson());
                activity.startActivity(intent);
            }
        }

        // Returns one slot per avatar, using an empty string where no id is known. With no cached
        // leaderboard it returns ten empty strings as placeholders. With a cached ranklist of 3
        // entries, count is min(10, 3) = 3, so three ids are returned; with 25 entries, only the
        // first ten are returned.
        @Override
        public final List<String> getAvatarIds() {
            TopicLeaderBoard topicLeaderBoard = SharedDataCache.getInstance().leaderBoard;

            List<String> avatarIds = new ArrayList<String>();
            int count = topicLeaderBoard == null ? 10 :
                    Math.min(10, topicLeaderBoard.getRanklist().size());
            for (int i = 0; i < count; i++) {

                TopicUserStatus user = topicLeaderBoard == null ? null :
                        CollectionUtils.getOrDefault(topicLeaderBoard.getRanklist(), i, null);
                avatarIds.add(user == null ? "" : user.getUser().getAvatarId());
            }
            return avatarIds;
        }
    };

    /**
     * Turns off page logging through shouldLog. The provider is reached through the static
     * getPageDelegate.
     */
    private LogPageProvider pageDelegate = new LogPageProvider() {
        @Override
        public final boolean shouldLog() {
            return false;
        }

        @Override
        public final String getLogPageName() {
            return "TopicDetail";
        }

    };

    /**
     * Each override calls the base implementation first, then forwards the chosen channel to the
     * ShareAgent built by getShareAgent, with this activity as context.
     */
    ShareListener shareDelegate = new ShareListener() {
        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault(TopicDetailActivity.this);
        }

        @Override
        public final void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode(TopicDetailActivity.this, true);
        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            getShareAgent().shareToWechatSession(TopicDetailActivity.this, true);
        }

        @Override
        public final void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline(TopicDetailActivity.this, true);
        }

        @Override
        public final void onShareTextOrImage(String image, String title) {
            super.onShareTextOrImage(image, title);
            getShareAgent().shareTextOrImage(TopicDetailActivity.this, image, title);
        }


        @Override
        public final void onShareTitledImage(String image, String title) {
            super.onShareTitledImage(image, title);
            getShareAgent().shareTitledImage(TopicDetailActivity.this, image, title);
        }

        @Override
        public final String getFrogPage() {
            return "TopicDetail";
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later step dereferences topic, so the activity finishes before binding any view
        // when no topic can be resolved.
        if (!loadTopic()) {
            finish();
            return;
        }

        FrogTracker frogTracker = FrogTracker.getInstance();
        boolean subscribed = topic.isSubscribed();
        boolean closed = topic.isClosed();
        int topicId = topic.getId();
        if (StringUtils2.isNotEmpty("TopicDetail") && StringUtils2.isNotEmpty("enter")) {
            // Logs the page-enter event together with the topic's subscribed and closed status at
            // entry.
            frogTracker.log(new TaskTopicWithStatusSubscribeFrogData(subscribed, closed, topicId, "/click",
                    "TopicDetail", "enter"));
        }

        updateTitleBarIcon();

        titleBar.setDelegate(moreButtonDelegate);

        topicHeaderView = new TopicHeaderView(this);
        topicHeaderView.setDelegate(headerDelegate);
        listView.addHeaderView(topicHeaderView);
        topicHeaderView.bindTopic(topic);

        listView.setSwipeMenuListViewDelegate(new SwipeMenuListViewDelegate() {
        });

        taskAdapter = new TopicTaskAdapter(this, this);
        // Cached tasks for this topic fill the list immediately, and the header count uses their
        // size. The first server page later replaces both the items and the count (with the
        // server's total).
        List<TopicTask> cachedTasks = TopicCache.getInstance().getTasks(topic.getId());
        if (!CollectionUtils.isEmpty(cachedTasks)) {
            taskAdapter.setItems(cachedTasks);
            topicHeaderView.setTaskCount(cachedTasks.size());
        } else {
            topicHeaderView.setTaskCount(0);
        }
        listView.setAdapter(taskAdapter);

        // The cursor is still zero here, so this call requests the first page.
        loadTopicTasks();
    }

    protected final void onInit() {
    }

    /**
     * Looks up the "topic_id" extra (default -1) in TopicCache first. If that finds nothing, it
     * parses the "topic" JSON extra instead. A parse failure is logged and leaves topic null, so
     * the method returns false.
     */
    private boolean loadTopic() {
        int topicId = getIntent().getIntExtra("topic_id", -1);

        TopicWrapper topicWrapper = TopicCache.getInstance().getTopic(topicId);
        if (topicWrapper != null) {
            topic = topicWrapper.getTopic();
        }

        if (topic == null) {
            try {
                topic = JsonParser.parse(getIntent().getStringExtra("topic"), Topic.class);
            } catch (Exception e) {
                Logger.error(this, "", e);
            }
        }

        return topic != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new background task runs on every resume, because the leaderboard and image calls
        // below are blocking. The header's avatars are redrawn only when prefetching reports
        // success.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected final Boolean doInBackground(Void... params) {
                return prefetchAvatars();
            }

            @Override
            protected final void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    topicHeaderView.refreshAvatars();
                }
            }

            //预加载前10个人的头像并存到cache里
            private Boolean prefetchAvatars() {
                // Any failure of the synchronous leaderboard call makes the prefetch return false,
                // so the header is not refreshed.
                TopicLeaderBoard topicLeaderBoard = null;

                try {
                    topicLeaderBoard = (TopicLeaderBoard) new TopicLeaderBoardApi(topic.getId())
                            .syncCall(TopicDetailActivity.this, false);
                } catch (Exception e) {
                    return false;
                }

                List<String> avatarIds = new ArrayList<String>();
                // Only the first ten ranks are considered. Users with an empty avatar id are
                // skipped, and so is any avatar whose sized image URL already has a cached bitmap.
                int count = Math.min(10, topicLeaderBoard.getRanklist().size());
                for (int i = 0; i < count; i++) {
                    TopicUserStatus user = CollectionUtils.getOrDefault(
                            topicLeaderBoard.getRanklist(), i, null);
                    if (user != null && StringUtils2.isNotEmpty(user.getUser().getAvatarId())) {
                        String url = BaseApiUrls.getApeSizedImageUrl(user.getUser().getAvatarId());
                        if (!(ImageCache.getInstance().getCachedBitmap(url) != null)) {
                            avatarIds.add(user.getUser().getAvatarId());
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(avatarIds)) {
                    try {
                        // All missing avatars are fetched in one batch call. The returned bitmaps
                        // are paired with the ids by index, so a result list of a different length
                        // aborts with false rather than caching an image under the wrong id.
                        List<Bitmap> bitmaps = (List<Bitmap>) new PublicImageBatchApi(avatarIds.toArray(new String[0]))
                                .execute(TopicDetailActivity.this);

                        if (avatarIds.size() != bitmaps.size()) {
                            return false;
                        }

                        for (int i = 0; i < avatarIds.size(); i++) {
                            String url = BaseApiUrls.getApeSizedImageUrl(avatarIds.get(i));
                            Bitmap bitmap = bitmaps.get(i);
                            // Null bitmaps are skipped. Each image is stored under the same sized
                            // URL key that the cache check above looks up.
                            if (bitmap != null) {
                                ImageCache.getInstance().putBoth(url, bitmap);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TopicDetailActivity.this, "", e);
                        return false;
                    }
                }
                // This also returns true when every avatar was already cached, so the header still
                // redraws.
                return true;
            }
        }.execute();
    }

    /**
     * Called on create and after each successful subscription change, so the icon and text stay in
     * step with the branch taken in moreButtonDelegate.
     */
    final void updateTitleBarIcon() {
        if (topic.isSubscribed()) {
            titleBar.setRightDrawableId(R.drawable.selector_bar_item_question_more);
            titleBar.setRightText(getString(R.string.more));
        } else {
            titleBar.setRightDrawableId(R.drawable.selector_bar_item_share);
            titleBar.setRightText(getString(R.string.share));
        }
    }

    /**
     * Marks the list as loading, then requests the page that follows the current cursor; the
     * response callbacks decide whether more pages can load.
     */
    final void loadTopicTasks() {
        listView.setLoading(true);

        new TopicTasksApi(topic.getId(), lastPublishedTime, lastTaskId) {
            @Override
            protected final void onSuccess(final Object result) {
                super.onSuccess(result);
                final TopicTaskSegment taskSegment = (TopicTaskSegment) result;

                // Runs only for the first page. It installs the load-more listener, so further
                // pages are requested only after a first success. It also caches this page's items
                // under the topic id and sets the header count to the server's total.
                if (lastPublishedTime == 0) {
                    listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public final void onLoadMore() {
                            loadTopicTasks();
                        }
                    });
                    TopicCache.getInstance().saveTasks(topic.getId(), taskSegment.getItems());
                    topicHeaderView.setTaskCount(taskSegment.getTotal());
                }

                for (TopicTask task : taskSegment.getItems()) {
                    // Each task is linked back to this topic.
                    task.setTopic(topic);
                }

                tasks.addAll(taskSegment.getItems());
                // The adapter switches to the accumulated list, which replaces the cached items
                // shown in onCreate.
                taskAdapter.setItems(tasks);
                taskAdapter.notifyDataSetChanged();

                // A page with fewer than 15 items is taken as the last page. With 40 tasks, the
                // pages hold 15, 15 and 10 items, and the third marks the list fully loaded. With
                // exactly 30 tasks, a third request returns 0 items and ends loading.
                if (taskSegment.getItems().size() < 15) {
                    listView.setAllLoaded();
                } else {
                    listView.setLoading(false);
                    listView.canLoadMore = true;
                }

                // The cursor advances from the last accumulated task, so the next request starts
                // after it.
                if (!CollectionUtils.isEmpty(tasks)) {
                    TopicTask lastTask = tasks.get(tasks.size() - 1);
                    if (lastTask != null) {
                        lastPublishedTime = lastTask.getPublishedTime();
                        lastTaskId = lastTask.getId();
                    }
                }
            }

            @Override
            protected final void onFailed(final ApiException e) {
                super.onFailed(e);
                Logger.error(this, "", e);
                if (e instanceof NoNetworkException) {
                    ToastUtils.show(R.string.network_not_available, false);
                } else {
                    ToastUtils.show(R.string.server_failed, false);
                }
                // If the first page fails, loading ends for good, since the load-more listener was
                // never installed. If a later page fails, the spinner stops and canLoadMore is
                // cleared.
                if (lastPublishedTime == 0) {
                    listView.setAllLoaded();
                } else {
                    listView.setLoading(false);
                    listView.canLoadMore = false;
                }

            }
        }.call(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_topic_detail;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
    }

    @Override
    public final String getFrogPage() {
        return "TopicDetail";
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers both actions so that their broadcasts reach handleIntent.
        return super.getHelper().
                addReceiver("DIALOG_BUTTON_CLICKED", this).
                addReceiver("update.topic.task", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            // Only a click from the ConfirmPromptText dialog opened by onUnsubscribe triggers the
            // unsubscribe.
            if (event.matchesDialog(this, ConfirmPromptText.class)) {
                changeSubscription(false);
            }
        } else if (intent.getAction().equals("update.topic.task")) {
            try {
                // The edited task arrives as JSON under the "task" argument. The first loaded task
                // with the same id receives its fields in place and the list redraws. Parse errors
                // are logged and ignored.
                TopicTask updatedTopicTask = JsonParser.parse(
                        new IntentWrapper(intent).getArgs().getString("task"), TopicTask.class);

                for (TopicTask topicTask : tasks) {
                    if (topicTask != null && topicTask.getId() == updatedTopicTask.getId()) {
                        TopicCache.copyTaskFields(topicTask, updatedTopicTask);
                        taskAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            } catch (Exception e) {
                Logger.error(this, "", e);
            }
        } else {
            super.handleIntent(intent);
        }
    }

    /**
     * Does nothing when the topic is already in the requested state. Subscribing to a closed topic
     * is refused with a prompt. On success, the new state is passed with the topic to
     * TopicCache.updateSubscription, a subscribe also syncs topic tasks, and the title bar and
     * header are redrawn from topic. No onFailed is overridden here, so a failed call leaves the
     * screen unchanged.
     */
    private void changeSubscription(final boolean subscribe) {
        if (topic.isSubscribed() == subscribe) {
            return;
        }

        if (subscribe) {
            if (topic.isClosed()) {
                controller.showDialog(ResultPromptText.class, null); // topic is closed, show a prompt instead of subscribing
                return;
            }

            new SubscribeTopicApi(UserLogic.getInstance().getUserIdOrZero(), topic.getId()) {
                @Override
                protected final void onSuccess(Object result) {
                    super.onSuccess(result);
                    TopicCache.getInstance().updateSubscription(topic, subscribe);
                    if (subscribe) {
                        TopicTaskHelper.getInstance().syncTopicTasks();
                    }
                    updateTitleBarIcon();
                    topicHeaderView.bindTopic(topic);
                }
            }.call(this);

        } else {
            new UnsubscribeTopicApi(UserLogic.getInstance().getUserIdOrZero(), topic.getId()) {
                @Override
                protected final void onSuccess(Object result) {
                    super.onSuccess(result);
                    TopicCache.getInstance().updateSubscription(topic, subscribe);
                    if (subscribe) {
                        TopicTaskHelper.getInstance().syncTopicTasks();
                    }
                    updateTitleBarIcon();
                    topicHeaderView.bindTopic(topic);
                }
            }.call(this);
        }

    }

    /**
     * The agent is built lazily on first use and then reused. Its share-info request targets the
     * topic's share URL.
     */
    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {
                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    int topicId = topic.getId();
                    String url = BaseApiUrls.getTopicShareUrl(topicId);
                    return new ShareInfoApi(url, new TypeIdParams());
                }

                @Override
                protected final String buildShareUrl(ShareInfo shareInfo) {
                    return null;
                }
            };
        }
        return shareAgent;
    }

    /**
     * Static access to the private pageDelegate field of the given activity.
     */
    public static LogPageProvider getPageDelegate(TopicDetailActivity activity) {
        return activity.pageDelegate;
    }
}
