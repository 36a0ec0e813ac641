/*
 * Shows a pull-to-refresh, paged list of topic tasks grouped by date, with a floating section
 * label and a server-date header. Loads start in loadTasks: from onCreate, or from onResume when
 * TopicTaskHelper flags a refresh, from a pull, from the error tip, and from reaching the list
 * end. Each response is merged into the shared DateGrouper, which is flattened into rows. A
 * placeholder rule then adjusts the top of those rows before they replace the adapter's contents.
 * An "update.topic.task" broadcast patches the matching loaded task in place. A successful refresh
 * also puts newly published tasks at the front of TopicTaskHelper's cached list.
 */
package com.vallenix.android.s.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.ReloadTipView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import info.app.client.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import unnamed.CheckedTextBase;
import unnamed.CollectionUtils;
import unnamed.DateGrouper;
import unnamed.DateSoupSectionView;
import unnamed.FrogTracker;
import unnamed.IntentWrapper;
import unnamed.JsonParser;
import unnamed.ListItem;
import unnamed.LocalBroadcastRegistry;
import unnamed.LogPageProvider;
import unnamed.Logger;
import unnamed.OnLoadMoreListener;
import unnamed.PtrHelper;
import unnamed.RefreshHandler;
import unnamed.ContentScrollHandler;
import unnamed.SharedDataCache;
import unnamed.StringUtils2;
import unnamed.SwipeMenuListViewDelegate;
import unnamed.ToastUtils;
import unnamed.TopicCache;
import unnamed.TopicTaskDateRules;
import unnamed.TopicTaskHelper;
import unnamed.TopicTaskListAdapter;
import unnamed.TopicTaskListApi;
import unnamed.UserLogic;
import unnamed.ViewId;

public class TopicTaskListActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.list_view_frame)
    PtrClassicFrameLayout refreshLayout;
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    @ViewId(R.id.api_error_tip)
    ReloadTipView errorTip;
    @ViewId(R.id.section)
    TextView sectionView;
    private DateSoupSectionView headerView;
    TopicTaskListAdapter adapter;
    /**
     * Holds every task loaded so far, grouped by date; flatten() builds the adapter's rows from
     * it, and a refresh clears it before reloading.
     */
    DateGrouper<TopicTask> pager;
    /**
     * Limits the TaskList/TaskDisplay event to once per refresh cycle; loadTasks(true) resets it.
     */
    boolean taskDisplayReported;

    private CheckedTextBase titleBarDelegate = new MoreTopicsBarDelegate(this);
    private LogPageProvider logPageProvider = new TopicTaskListLogPageProvider(this);

    public static LogPageProvider getLogPageProvider(TopicTaskListActivity activity) {
        return activity.logPageProvider;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_topic_task_list;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds the "update.topic.task" action to the base helper's receivers; handleIntent below
        // consumes that action.
        return super.getHelper().addReceiver("update.topic.task", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (!intent.getAction().equals("update.topic.task")) {
            super.handleIntent(intent);
            return;
        }
        try {
            // The broadcast carries the changed task as JSON under the "task" argument; any
            // exception while parsing or matching is only logged.
            TopicTask topicTask = JsonParser.fromJson(new IntentWrapper(intent).getArgs().getString("task"), TopicTask.class);
            Iterator<ListItem<TopicTask>> it = pager.flatten().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                TopicTask item = it.next().value;
                // Rows without a task value are skipped, and the walk stops at the first task with
                // the same id; with no match nothing changes.
                if (item != null && item.getId() == topicTask.getId()) {
                    // Updates the loaded task object in place instead of reloading the page, then
                    // redraws the list.
                    TopicCache.copyTaskFields(item, topicTask);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
    }

    @Override
    public final String getFrogPage() {
        return "TaskList";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Title bar clicks go to MoreTopicsBarDelegate, which opens the topic list.
        titleBar.setDelegate(titleBarDelegate);
        PtrHelper.setup(refreshLayout, this, new RefreshHandler() {
            @Override
            public final void onRefreshBegin() {
                loadTasks(true);
            }

            @Override
            public final boolean canDoRefresh(View view) {
                // A pull starts a refresh only while no page is loading and
                // ContentScrollHandler.canScrollUp allows it for the list.
                return !listView.isLoading() && ContentScrollHandler.canScrollUp(listView);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Removes header rows to turn the first visible row into an adapter position; with
                // the single date header at the top, 0 minus 1 gives -1, which updateSection
                // treats as no section.
                int position = firstVisibleItem - listView.getHeaderViewsCount();
                // Recomputes the label only when the top row changes, not on every scroll
                // callback.
                if (position != currentPosition) {
                    currentPosition = position;
                    updateSection(position);
                }
            }
        });
        listView.setSwipeMenuListViewDelegate(new SwipeMenuListViewDelegate() {
        });
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Retrying from the error tip requests the next page after the rows already shown,
                // without clearing them.
                loadTasks(false);
            }
        });
        adapter = new TopicTaskListAdapter(this, this);
        headerView = new DateSoupSectionView(this);
        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        pager = new DateGrouper<TopicTask>(new TopicTaskDateRules());
        // Header shows the server date as day and month
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SharedDataCache.getInstance().getServerTime());
        // Calendar.MONTH is zero-based, hence the +1 below; both values are zero-padded to two
        // digits, e.g. 5 March gives "05" and "03".
        headerView.date.setText(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        headerView.month.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1));
        headerView.refreshSoup();
        TopicTaskHelper.getInstance();
        // When a refresh is pending, the first load is left to onResume, which follows onCreate
        // and calls loadTasks(true); this avoids loading twice.
        if (TopicTaskHelper.isNeedRefresh()) {
            return;
        }
        loadTasks(false);
    }

    /**
     * Adapter position of the top visible row, -1 until the first scroll; onScroll and each load
     * use it to keep the section label in sync.
     */
    int currentPosition = -1;

    /**
     * Shows the floating label for the row at position only when that row has a non-empty label.
     * Out-of-range positions hide it, such as -1 for the header. An unchecked row whose task is
     * published also hides it.
     */
    private void updateSection(int position) {
        boolean showSection;
        if (position < 0 || position >= adapter.getDataCount()) {
            showSection = false;
        } else {
            ListItem listItem = (ListItem) adapter.getItem(position);
            showSection = StringUtils2.isNotEmpty(listItem.label);
            if (!listItem.checked) {
                TopicTaskHelper.getInstance();
                if (TopicTaskHelper.isPublished((TopicTask) listItem.value)) {
                    showSection = false;
                }
            }
        }
        if (showSection) {
            sectionView.setVisibility(View.VISIBLE);
            sectionView.setText(((ListItem) adapter.getItem(position)).label);
            return;
        }
        sectionView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedDataCache.getInstance().leaderBoard = null;
        TopicTaskHelper.getInstance();
        // The pending-refresh flag triggers a full reload and is then cleared, so a later resume
        // does not reload again.
        if (TopicTaskHelper.isNeedRefresh()) {
            loadTasks(true);
            TopicTaskHelper.getInstance();
            TopicTaskHelper.setNeedRefresh(false);
        }
        if (headerView != null) {
            headerView.refreshSoup();
        }
    }

    /**
     * Loads one page of tasks. With refresh true it clears the pager and starts from the newest
     * task. Otherwise it passes the last row's published time and id to the API as the cursor,
     * e.g. 1700 and 42; both stay 0 when the adapter is empty.
     */
    private void loadTasks(final boolean refresh) {
        if (refresh) {
            taskDisplayReported = false;
            pager.clear();
            // A refresh relies on the pull indicator, so the list's own loading state is set only
            // for paged loads.
            listView.setLoading(false);
        } else {
            listView.setLoading(true);
        }
        sectionView.setVisibility(View.GONE);
        long publishedTime = 0;
        int id = 0;
        // Page after the last loaded task
        if (!refresh && !adapter.isEmpty()) {
            ListItem lastItem = (ListItem) adapter.getLastItem();
            publishedTime = ((TopicTask) lastItem.value).getPublishedTime();
            id = ((TopicTask) lastItem.value).getId();
        }
        UserLogic.getInstance();
        new TopicTaskListApi(UserLogic.getUserIdOrZero(), publishedTime, id) {
            @Override
            protected final void onSuccess(Object result) {
                boolean addPlaceholder;
                List<TopicTask> list = (List) result;
                errorTip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The load-more listener is attached when the adapter still has no rows, i.e. on
                // the first page, so reaching the end afterwards requests the next page.
                if (adapter.getDataCount() == 0) {
                    listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public final void onLoadMore() {
                            loadTasks(false);
                        }
                    });
                }
                // New tasks are merged into the existing groups, and the whole flattened list then
                // replaces the adapter's rows.
                pager.addItems(list);
                TopicTaskListAdapter taskListAdapter = adapter;
                List<ListItem<TopicTask>> flatten = pager.flatten();
                // Nothing loaded always gets a placeholder. With two or more rows, a second row
                // without a tag and with an unpublished task also gets one. If that second row's
                // task is published, the first row is dropped and the display event is logged
                // once. Example: [A, B] with untagged published B becomes [B], while an
                // unpublished B gives [placeholder, A, B].
                if (CollectionUtils.isEmpty(flatten)) {
                    addPlaceholder = true;
                } else if (flatten.size() > 1) {
                    ListItem listItem = (ListItem) flatten.get(1);
                    if (listItem != null && listItem.tag == null) {
                        TopicTaskHelper.getInstance();
                        if (!TopicTaskHelper.isPublished((TopicTask) listItem.value)) {
                            addPlaceholder = true;
                        } else {
                            flatten.remove(0);
                            if (!taskDisplayReported) {
                                taskDisplayReported = true;
                                FrogTracker.getInstance().logEventDeferrable("TaskList/TaskDisplay", "enter", false);
                            }
                            addPlaceholder = false;
                        }
                    } else {
                        addPlaceholder = false;
                    }
                } else {
                    addPlaceholder = false;
                }
                // Put an empty item dated with the server time at the top
                if (addPlaceholder) {
                    ListItem placeholder = new ListItem(new TopicTask());
                    // The placeholder's tag is the server time as a Long; its empty label keeps
                    // updateSection from showing a section on it.
                    placeholder.tag = Long.valueOf(SharedDataCache.getInstance().getServerTime());
                    placeholder.label = "";
                    flatten.add(0, placeholder);
                }
                taskListAdapter.setItems(flatten);
                listView.setVisibility(View.VISIBLE);
                sectionView.setVisibility(View.VISIBLE);
                taskListAdapter.notifyDataSetChanged();
                // Re-evaluates the label for the current top row, whose content may have changed
                // with the new rows.
                updateSection(currentPosition);
                // A page shorter than 15 tasks is taken as the last and turns off load-more; 12
                // tasks stop paging while 15 keep it on.
                if (list.size() < 15) {
                    listView.setLoading(false);
                    listView.canLoadMore = false;
                } else {
                    listView.setLoading(false);
                    listView.canLoadMore = true;
                }
                // Prepend newly published tasks to the cached task list
                if (refresh) {
                    TopicTaskHelper.getInstance();
                    if (!CollectionUtils.isEmpty(list)) {
                        List<TopicTask> loadTopicTasks = TopicTaskHelper.loadTopicTasks();
                        // With an empty cache latestTask is null, so every published fetched task
                        // is inserted.
                        TopicTask latestTask = TopicTaskHelper.hasTasks(loadTopicTasks) ? loadTopicTasks.get(0) : null;
                        int insertedCount = 0;
                        for (TopicTask task : list) {
                            if (TopicTaskHelper.isPublished(task) && (latestTask == null || (task.getId() != latestTask.getId() && task.getPublishedTime() >= latestTask.getPublishedTime()))) {
                                loadTopicTasks.add(insertedCount, task);
                                insertedCount++;
                            }
                        }
                        // The cache is written only when something was inserted; 15 or more
                        // insertions, a full page, may not reach the old cached tasks, so the
                        // cache is cleared instead.
                        if (insertedCount > 0) {
                            TopicTaskListApi cacheApi = new TopicTaskListApi(TopicTaskHelper.getUserIdOrZero(), TopicTaskHelper.getCurrentTime());
                            if (insertedCount < 15) {
                                cacheApi.saveCache(loadTopicTasks);
                            } else {
                                cacheApi.clearCache();
                            }
                        }
                    }
                }
            }

            @Override
            public final Object loadCache() {
                return readCache();
            }

            @Override
            public final List<TopicTask> readCache() {
                return refresh ? null : super.readCache();
            }

            @Override
            protected final void onFailed(ApiException e) {
                // A failure hides the list behind the reload tip even when rows are loaded; the
                // toast tells a missing network apart from other server errors.
                errorTip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if ((e instanceof NoNetworkException)) {
                    ToastUtils.show(R.string.network_not_available, false);
                } else {
                    ToastUtils.show(R.string.server_failed, false);
                }
                // With rows already loaded, load-more is also turned off, so scrolling does not
                // repeat the failed request and the error tip is the way to retry.
                if (adapter.getDataCount() == 0) {
                    listView.setLoading(false);
                } else {
                    listView.setLoading(false);
                    listView.canLoadMore = false;
                }
            }

            @Override
            protected final void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation only for refresh loads, the ones that start
                // it.
                if (refresh) {
                    PtrHelper.refreshComplete(refreshLayout);
                }
            }

            @Override
            protected final void onNoResult() {
                // An empty response is rendered like onSuccess with an empty list. The placeholder
                // rules still apply, and load-more is turned off because 0 is below 15. The cache
                // merge is skipped.
                super.onNoResult();

                List<TopicTask> emptyList = new ArrayList<>();
                boolean addPlaceholder;
                errorTip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (adapter.getDataCount() == 0) {
                    listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public final void onLoadMore() {
                            loadTasks(false);
                        }
                    });
                }
                pager.addItems(emptyList);
                TopicTaskListAdapter taskListAdapter = adapter;
                List<ListItem<TopicTask>> flatten = pager.flatten();
                if (CollectionUtils.isEmpty(flatten)) {
                    addPlaceholder = true;
                } else if (flatten.size() > 1) {
                    ListItem listItem = (ListItem) flatten.get(1);
                    if (listItem != null && listItem.tag == null) {
                        TopicTaskHelper.getInstance();
                        if (!TopicTaskHelper.isPublished((TopicTask) listItem.value)) {
                            addPlaceholder = true;
                        } else {
                            flatten.remove(0);
                            if (!taskDisplayReported) {
                                taskDisplayReported = true;
                                FrogTracker.getInstance().logEventDeferrable("TaskList/TaskDisplay", "enter", false);
                            }
                            addPlaceholder = false;
                        }
                    } else {
                        addPlaceholder = false;
                    }
                } else {
                    addPlaceholder = false;
                }
                if (addPlaceholder) {
                    ListItem placeholder = new ListItem(new TopicTask());
                    placeholder.tag = Long.valueOf(SharedDataCache.getInstance().getServerTime());
                    placeholder.label = "";
                    flatten.add(0, placeholder);
                }
                taskListAdapter.setItems(flatten);
                listView.setVisibility(View.VISIBLE);
                sectionView.setVisibility(View.VISIBLE);
                taskListAdapter.notifyDataSetChanged();
                updateSection(currentPosition);
                if (emptyList.size() < 15) {
                    listView.setLoading(false);
                    listView.canLoadMore = false;
                } else {
                    listView.setLoading(false);
                    listView.canLoadMore = true;
                }
            }
        }.call(this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground((View) sectionView, R.color.bg_003);
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.bg_003);
    }

}
