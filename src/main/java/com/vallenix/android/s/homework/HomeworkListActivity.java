/*
 * Shows the homework list of one group with pull-to-refresh, paging, a bulletin header and
 * tap-to-open. handleLaunchIntent, run from both onCreate and onNewIntent, parses the group, wires
 * the title bar, refresh handler, header, adapter and listeners. onResume, pull-to-refresh, a
 * deleted homework and the error tip all restart or continue paging through loadHomeworks, which
 * fetches one page in a background task after the cursor lastHomeworkId and collects ids of
 * homeworks with new comments from the comment event table. Its onPostExecute appends the page,
 * advances the cursor and switches between list, empty view and error tip. homeworks,
 * lastHomeworkId, bulletin and newHomeworkIds are shared between that task, the click handler and
 * getNewHomeworkIds.
 */
package com.vallenix.android.s.homework;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ScrollView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseWithStringId;
import com.vallenix.android.uni.ui.EmptyTipView;
import com.vallenix.android.uni.ui.ReloadTipView;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import info.app.client.R;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Navigator;
import unnamed.CollectionUtils;
import unnamed.CommentEventTable;
import unnamed.ContainerFragment;
import unnamed.ContentScrollHandler;
import unnamed.CourseManager;
import unnamed.ExerciseFetchCallback;
import unnamed.ExerciseRepository;
import unnamed.FrogTracker;
import unnamed.GetHomeworkGroupBulletinApi;
import unnamed.GroupBulletinStore;
import unnamed.HomeworkCommentEventSyncApi;
import unnamed.HomeworkListAdapter;
import unnamed.JsonParser;
import unnamed.LegacyCheckableBase;
import unnamed.ListHomeworkApi;
import unnamed.Logger;
import unnamed.NewHomeworksApi;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshHandler;
import unnamed.PtrHelper;
import unnamed.StringUtils2;
import unnamed.TableRegistry;
import unnamed.TaskCallback;
import unnamed.TaskRegistry;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.ViewId;

public class HomeworkListActivity extends BaseActivity {

	@Override
	public final String getFrogPage() {
		// Every tracker event in this class uses this page name.
		return "GroupExerciseList";
	}

    @ViewId(R.id.title_bar)
    protected BackAndFinishBar titleBar;
    @ViewId(R.id.rotate_header_list_view_frame)
    protected PtrClassicFrameLayout refreshFrame;
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    @ViewId(R.id.empty_tip_container)
    ViewGroup emptyTipContainer;
    @ViewId(R.id.empty_tip)
    EmptyTipView emptyTip;
    @ViewId(R.id.header_container)
    ScrollView headerContainer;
    @ViewId(R.id.empty_header_view)
    GroupBulletinHeaderView emptyHeaderView;
    @ViewId(R.id.api_error_tip)
    ReloadTipView apiErrorTip;

    HomeworkGroupInfo groupInfo;
    HomeworkListAdapter adapter;
    List<HomeworkInfo> homeworks;
    /**
     * Replaced by a new set on each successful load rather than merged.
     */
    Set<Integer> newHomeworkIds;
    HomeworkGroupBulletin bulletin;
    /**
     * Added to the list once; a height of 1 keeps it practically hidden while there is no bulletin
     * text.
     */
    GroupBulletinHeaderView bulletinHeader;
    /**
     * Paging cursor: the id of the last loaded homework, 0 meaning start from the first page.
     */
    int lastHomeworkId = 0;

    private LegacyCheckableBase titleBarDelegate = new LegacyCheckableBase() {
        @Override
        public void onClick(CheckedTextView v) {
            Navigator.startHomeworkGroupInfo(HomeworkListActivity.this, groupInfo, false, true);
        }
    };

    /**
     * Returns null until the first load has finished, since the field has no initial value.
     */
    public static Set<Integer> getNewHomeworkIds(HomeworkListActivity activity) {
        return activity.newHomeworkIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both entry points go through the same setup so a new launch intent re-initialises group,
        // adapter and listeners.
        handleLaunchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

	@Override
	public void onBackPressed() {
		FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "back", false);
		super.onBackPressed();
	}

    private void handleLaunchIntent(Intent intent) {
        if(intent == null) {
            return;
        }
        try {
			// A parse exception closes the screen; the return stops the title bar from being set
			// from a missing group.
			groupInfo = JsonParser.parse(intent.getStringExtra("group_info"), HomeworkGroupInfo.class);
        } catch (Exception e) {
            finish();
            return;
        }

        titleBar.setRightText(getString(R.string.homework_group_info));
        titleBar.setTitle(groupInfo.getName());
        titleBar.setDelegate(titleBarDelegate);

        final RefreshHandler refreshHandler = new RefreshHandler() {

            @Override
            public boolean canDoRefresh(View v) {
                // When the empty view is showing the list is GONE, so the header scroll view
                // decides whether a pull may start a refresh.
                if(emptyTipContainer.getVisibility() == View.VISIBLE) {
                    return ContentScrollHandler.canScrollUp(headerContainer);
                } else {
                    return ContentScrollHandler.canScrollUp(listView);
                }
            }

            @Override
            public void onRefreshBegin() {
                // A pull resets the cursor and list and loads the first page with refresh=true,
                // which also re-syncs bulletins and comment events.
                homeworks = null;
                lastHomeworkId = 0;
                loadHomeworks(0, true);
            }
        };
        PtrHelper.setup(refreshFrame, HomeworkListActivity.this, refreshHandler);

        // The null check stops a second launch intent from adding a second header to the list.
        if(bulletinHeader == null) {
            bulletinHeader = new GroupBulletinHeaderView(this);
            listView.addHeaderView(bulletinHeader);
            bulletinHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        }
        adapter = new HomeworkListAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header views; with the one bulletin header, the first homework
                // row gives 1 - 1 = 0 and the header itself gives -1, which isValidIndex rejects.
                position -= listView.getHeaderViewsCount();
                if(CollectionUtils.isValidIndex(homeworks, position) && UrlRouter.isPracticeIdle()) {
                    final HomeworkInfo hw = homeworks.get(position);
                    // Fetches the exercise behind the tapped homework; the callbacks below decide
                    // which screen opens.
                    new ExerciseFetchCallback(hw.getId()) {

                        final HomeworkInfo homework = hw;

                        @Override
                        protected void onSuccess(ExerciseWithStringId result) {
                            // the id has the form "courseId-exerciseId"
                            String[] ids = result.getId().split("-");
                            // An id without a dash is ignored; "3-12345" gives course 3 and
                            // exercise 12345.
                            if(ids.length < 2) {
                                return;
                            }
                            int courseId = Integer.parseInt(ids[0]);
                            long exerciseId = Long.parseLong(result.getId().split("-")[1]);
                            // Nothing opens when the course is not known to CourseManager.
                            if(CourseManager.getInstance().getCourse(courseId) == null) {
                                return;
                            }
                            // The fetched fields are copied into an Exercise and saved under the
                            // course before either screen is started.
                            Exercise exercise = new Exercise();
                            exercise.setId(exerciseId);
                            exercise.setUserId(result.getUserId());
                            exercise.setUpdatedTime(result.getUpdatedTime());
                            exercise.setStatus(result.getStatus());
                            exercise.setVersion(result.getVersion());
                            exercise.setUserAnswers(result.getUserAnswers());
                            exercise.setSheet(result.getSheet());
                            exercise.setCorrectCount(result.getCorrectCount());
                            exercise.setTreeId(result.getTreeId());
                            ExerciseRepository.getInstance().saveExercise(courseId, exercise, true);
                            int type = exercise.getSheet().getType();
                            // Status below 2 opens the question screen to work on the exercise;
                            // any higher status opens the report instead.
                            if(homework.getStatus() < 2) {
                                FrogTracker.getInstance().logClickDeferrable(getFrogPage(), "startExercise", false);
                                int groupId = groupInfo.getId();
                                int homeworkId = homework.getId();
                                Intent intent = Navigator.createCourseIntent(HomeworkListActivity.this, QuestionActivity.class, courseId);
                                intent.putExtra("exercise_id", exerciseId);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("homework_id", homeworkId);
                                // The same value 10 is passed to startHomeworkReport in the other
                                // branch.
                                intent.putExtra("from", 10);
                                HomeworkListActivity.this.startActivity(intent);
                            } else {
                                FrogTracker.getInstance().logClickDeferrable(getFrogPage(), "checkReport", false);
                                Navigator.startHomeworkReport(HomeworkListActivity.this, courseId, exerciseId, groupInfo.getId(), homework.getId(), 10, false, type);
                                // clear the "new comment" flag of this homework
                                GroupBulletinStore store = GroupBulletinStore.getInstance();
                                int groupId = groupInfo.getId();
                                int homeworkId = homework.getId();
                                CommentEventTable table = TableRegistry.getCommentEventTable();
                                int userId = store.getUserId();
                                // Sets hasNew to 0 for this user, group and homework; the
                                // arguments follow the statement order, the new value first, then
                                // the three where values.
                                table.execArgs(table.updateWhere(CommentEventTable.equalsClause("hasNew"),
                                                CommentEventTable.equalsClause(new String[]{"userId", "groupId", "homeworkId"})),
                                        Integer.valueOf(0), Integer.valueOf(userId), Integer.valueOf(groupId), Integer.valueOf(homeworkId));
                            }
                        }

                        @Override
                        protected Class<? extends Object> getLoadingDialogClass() {
                            return ContainerFragment.class;
                        }

                        @Override
                        protected void onFailed(ApiException e) {
                            // The superclass handling runs first, then the error is logged.
                            super.onFailed(e);
                            Logger.error(HomeworkListActivity.this, "", e);
                        }

                        @Override
                        protected void onNotFound() {
                            // After a toast the list is reset and the first page reloaded without
                            // refresh, dropping the deleted homework.
                            ToastUtils.show("作业被老师删除", false);
                            homeworks = null;
                            lastHomeworkId = 0;
                            loadHomeworks(0, false);
                        }
                    }.execute(HomeworkListActivity.this);
                }
            }
        });
        apiErrorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed load the cursor was reset to 0, so a retry reloads from the first
                // page with refresh=true.
                loadHomeworks(lastHomeworkId, true);
            }
        });
        // Called on every launch intent, not only the first.
        new NewHomeworksApi().clearCounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached bulletin and marks it read, then reloads the whole list from the first
        // page each time the screen returns to the front.
        bulletin = GroupBulletinStore.getInstance().get(groupInfo.getId());
        if(bulletin != null) {
            GroupBulletinStore.getInstance().markRead(groupInfo.getId());
        }
        homeworks = null;
        lastHomeworkId = 0;
        loadHomeworks(0, false);
    }

    private void loadHomeworks(final int lastId, final boolean refresh) {
        new AsyncTask<Void, Void, Boolean>() {
            // Held per task so the page is handed from doInBackground to onPostExecute.
            private List<HomeworkInfo> loadedHomeworks;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listView.setLoading(true);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Blocking request on the background thread for the page after lastId.
                    loadedHomeworks = (List<HomeworkInfo>) new ListHomeworkApi(String.valueOf(groupInfo.getId()), lastId).request(HomeworkListActivity.this);
                    if(refresh) {
                        // Only on refresh: fetch all groups' bulletins, store them, re-read and
                        // mark this group's, then sync comment events; an exception in any of
                        // these fails the whole load even if the page arrived.
                        Map<Integer, HomeworkGroupBulletin> bulletins = (Map<Integer, HomeworkGroupBulletin>) new GetHomeworkGroupBulletinApi().request((TaskCallback) null);
                        GroupBulletinStore.getInstance().saveAll(bulletins);
                        bulletin = GroupBulletinStore.getInstance().get(groupInfo.getId());
                        if(bulletin != null) {
                            GroupBulletinStore.getInstance().markRead(groupInfo.getId());
                        }
                        new HomeworkCommentEventSyncApi().request(HomeworkListActivity.this);
                    }
                    // homeworks of this group that have new comments
                    GroupBulletinStore store = GroupBulletinStore.getInstance();
                    int groupId = groupInfo.getId();
                    Set<Integer> ids = new HashSet<>();
                    CommentEventTable table = TableRegistry.getCommentEventTable();
                    int userId = store.getUserId();
                    ids.addAll(table.queryList(table.selectColumnsWhere("homeworkId", CommentEventTable.equalsClause(new String[]{"userId", "groupId", "hasNew"})),
                            table.userIdReader, new Object[]{Integer.valueOf(userId), Integer.valueOf(groupId), Integer.valueOf(1)}));
                    newHomeworkIds = ids;
                    return true;
                } catch(Exception e) {
                    Logger.error(HomeworkListActivity.this, "", e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                listView.setLoading(false);
                PtrHelper.refreshComplete(refreshFrame);
                // result is false only when doInBackground caught an exception.
                if(result) {
                    // a short page means everything has been loaded
                    if(loadedHomeworks.size() < 15) {
                        listView.setAllLoaded();
                    } else if(adapter.getDataCount() == 0) {
                        // Registered only while the adapter still holds no items, i.e. before the
                        // first full page is shown; later pages use the same listener, which reads
                        // the cursor at the time it fires.
                        listView.setOnLoadMoreListener(new OnLoadMoreListener() {

                            @Override
                            public void onLoadMore() {
                                loadHomeworks(lastHomeworkId, false);
                            }
                        });
                    }
                    // null means a fresh load after a reset, so the page replaces the list;
                    // otherwise it is appended.
                    if(homeworks == null) {
                        homeworks = loadedHomeworks;
                    } else {
                        homeworks.addAll(loadedHomeworks);
                    }
                    apiErrorTip.setVisibility(View.GONE);
                    // An empty result shows the empty tip and, when the bulletin has text, shows
                    // it above the tip.
                    if(homeworks.isEmpty()) {
                        emptyTipContainer.setVisibility(View.VISIBLE);
                        emptyTip.setTip(getString(R.string.homework_info_no_homework), "", R.drawable.icon_homework_empty);
                        if(bulletin != null && !StringUtils2.isEmpty(bulletin.getContent())) {
                            emptyHeaderView.setVisibility(View.VISIBLE);
                            emptyHeaderView.setNotice(bulletin.getContent());
                        } else {
                            emptyHeaderView.setVisibility(View.GONE);
                        }
                        listView.setVisibility(View.GONE);
                    } else {
                        // The cursor moves to the id of the last item, e.g. ids 30, 28, 25 make
                        // the next page request start after 25.
                        lastHomeworkId = homeworks.get(homeworks.size() - 1).getId();
                        emptyTipContainer.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        if(bulletin != null && !StringUtils2.isEmpty(bulletin.getContent())) {
                            bulletinHeader.setNotice(bulletin.getContent());
                            // With bulletin text the header grows to fit it; otherwise it goes
                            // back to 1 pixel high.
                            bulletinHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                        } else {
                            bulletinHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
                        }
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        adapter.setItems(homeworks);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the cursor and the list are reset and the error tip replaces both
                    // the list and the empty view.
                    homeworks = null;
                    lastHomeworkId = 0;
                    apiErrorTip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyTipContainer.setVisibility(View.GONE);
                }
            }

        }.execute();
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_homework_list;
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		ThemePlugin.getInstance().applySelector(listView);
		ThemePlugin.getInstance().applyAltBackground(refreshFrame, R.color.bg_homework_group);
	}
}
