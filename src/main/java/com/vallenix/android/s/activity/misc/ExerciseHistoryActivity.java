/*
 * Shows the user's exercise history as a date-grouped, paged list, optionally filtered to one
 * subject. reloadData fetches the page after the oldest loaded item, through the all-subject API
 * when subjectId is -1 and the per-subject one otherwise. Results are merged into exerciseStore,
 * whose flattened groups feed the adapter, and a short page marks the list fully loaded. An
 * update.exercise broadcast or a new subject from the filter popup clears the list, bumps
 * requestGeneration and reloads from the first page, so late responses of the old query are
 * ignored. Scrolling keeps the section label in step with the top row, and tapping a row opens its
 * report or resumes it.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.exercise.ExerciseInfo;
import com.vallenix.android.s.ui.misc.RegisterNowView;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.frog.ExerciseHistoryFrogData;
import com.vallenix.android.uni.ui.EmptyTipView;

import info.client.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import unnamed.CheckedTextBase;
import unnamed.DateGrouper;
import unnamed.DensityUtils;
import unnamed.ExerciseDateClassifier;
import unnamed.ExerciseHistoryAdapter;
import unnamed.ListExerciseHistoryApi;
import unnamed.ExerciseInfoList;
import unnamed.FrogTracker;
import unnamed.ListItem;
import unnamed.OnLoadMoreListener;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.PageNameProvider;
import unnamed.LoadingDialog;
import unnamed.ScreenDimens;
import unnamed.StringUtils;
import unnamed.SubjectFilterAdapter;
import unnamed.SubjectFilterDelegate;
import unnamed.SubjectFilterFragment;
import unnamed.SubjectFilterItemClickListener;
import unnamed.SubjectLogic;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class ExerciseHistoryActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackAndTextBar titleBar;
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    @ViewId(R.id.empty_tip)
    EmptyTipView emptyTip;
    @ViewId(R.id.register_now)
    private RegisterNowView registerNow;

    @ViewId(R.id.section)
    TextView sectionText;

    ExerciseHistoryAdapter adapter;
    DateGrouper<ExerciseInfo> exerciseStore;
    /**
     * -1 means all subjects; otherwise it holds the subject id chosen in the filter popup, and it
     * survives recreation through the saved state.
     */
    int subjectId = -1;
    /**
     * Scroll position of the filter popup's list. It is handed to the popup when it opens and
     * replaced by the value the popup reports back, so reopening restores it; it is also saved
     * with the instance state.
     */
    int[] scrollY = null;
    /**
     * Last first-visible row seen by the scroll listener; it stays -1 until the first scroll
     * callback, and showSectionFor ignores it while it is out of range.
     */
    int firstVisibleItem = -1;
    /**
     * Bumped whenever the list is cleared, so responses of requests made before are dropped.
     */
    int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            subjectId = savedInstanceState.getInt("subject_id", -1);
            scrollY = savedInstanceState.getIntArray("scroll_y");
        }

        updateSubjectTitle();
        titleBar.getRightView().setCompoundDrawablePadding(ScreenDimens.marginSmall);
        titleBar.setDelegate(filterClickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows with checked set do nothing on tap; any other row carries an ExerciseInfo
                // in value.
                ListItem entry = (ListItem) adapter.getItem(position);
                if (entry.checked) {
                    return;
                }
                ExerciseInfo exerciseInfo = (ExerciseInfo) entry.value;
                int courseId = exerciseInfo.getCourseId();

                // Submitted exercises open their report and unsubmitted ones reopen the exercise;
                // both calls pass the same constant 6.
                if (exerciseInfo.isSubmitted()) {
                    Navigator.startExerciseReport(ExerciseHistoryActivity.this, courseId, exerciseInfo.getId(), 6, false, exerciseInfo.getType(), exerciseInfo.isFullScore());
                } else {
                    Navigator.startExercise(ExerciseHistoryActivity.this, courseId, exerciseInfo.getId(), 6);
                }

                FrogTracker.getInstance().log(new ExerciseHistoryFrogData(exerciseInfo.getId(), exerciseInfo.isSubmitted(), "/click", getFrogPage(), "list"));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a change of the first visible row rewrites the section label, so repeated
                // callbacks at one scroll position do no work.
                if (firstVisibleItem != ExerciseHistoryActivity.this.firstVisibleItem) {
                    ExerciseHistoryActivity.this.firstVisibleItem = firstVisibleItem;
                    showSectionFor(firstVisibleItem);
                }
            }
        });

        adapter = new ExerciseHistoryAdapter(this);
        listView.setAdapter(adapter);

        // Holds every loaded exercise grouped by ExerciseDateClassifier; the adapter gets its
        // flattened view, so each new page merges into the existing groups.
        exerciseStore = new DateGrouper<ExerciseInfo>(new ExerciseDateClassifier());

        registerNow.setDelegate(pageNameProvider);
        // Trial users see the register prompt both as a fixed view and as a list footer.
        registerNow.setVisibility(UserLogic.getInstance().isTrial() ? View.VISIBLE : View.GONE);
        if (UserLogic.getInstance().isTrial()) {
            RegisterNowView footerView = new RegisterNowView(this);
            footerView.applyFooterStyle();
            listView.addFooterView(footerView);
        }

        reloadData();
    }

    private PageNameProvider pageNameProvider = new PageNameProvider() {
        @Override
        public String getPageName() {
            return getFrogPage();
        }
    };

    @Override
    public final String getFrogPage() {
        return "ExerciseHistory";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("subject_id", subjectId);
        outState.putIntArray("scroll_y", scrollY);
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this activity for update.exercise broadcasts, which then arrive in
        // handleIntent.
        return super.getHelper().addReceiver("update.exercise", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("update.exercise")) {
            // Clears both the adapter and the grouped store so the reload starts again at
            // timestamp 0, and bumps the generation so a page already in flight is not merged into
            // the fresh list.
            adapter.clear();
            exerciseStore.clear();
            requestGeneration++;
            reloadData();
        } else {
            super.handleIntent(intent);
        }
    }

    final void updateSubjectTitle() {
        if (subjectId != -1) {
            Subject subject = SubjectLogic.getInstance().getSubjectById(subjectId);
            if (subject != null && StringUtils.isNotBlank(subject.getName())) {
                // Only the first character of the subject name is shown as the filter button text;
                // an unknown id or a blank name falls back to the default label.
                titleBar.setRightText(String.format("%s", subject.getName().substring(0, 1)));
                return;
            }
        }
        titleBar.setRightText("筛选");
    }

    final void reloadData() {
        listView.setLoading(true);
        sectionText.setVisibility(View.GONE);
        // Paging cursor: 0 asks for the newest page, otherwise the updatedTime of the last row, so
        // each call continues after what is already shown.
        long oldestTimestamp = 0;
        // Captured per request; each callback compares it with the current requestGeneration and
        // drops its result if the list has been reset since.
        final int generation = requestGeneration;
        if (!adapter.isEmpty()) {
            ListItem entry = (ListItem) adapter.getLastItem();
            ExerciseInfo exerciseInfo = (ExerciseInfo) entry.value;
            oldestTimestamp = exerciseInfo.getUpdatedTime();
        }

        if (subjectId == -1) {
            ListExerciseHistoryApi logic = new ListExerciseHistoryApi(oldestTimestamp) {
                @Override
                protected void onSuccess(Object data) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    List<ExerciseInfo> exerciseInfoList = (List<ExerciseInfo>) data;
                    // A data count of 0 here means this is the first page of the current query, so
                    // the load-more hook is installed when that page arrives, before its rows are
                    // added.
                    if (adapter.getDataCount() == 0) {
                        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                reloadData();
                            }
                        });
                    }
                    exerciseStore.addItems(exerciseInfoList);
                    adapter.setItems(exerciseStore.flatten());
                    // An empty list swaps to the empty tip; otherwise the list and section label
                    // are shown, and the label is refreshed for the current top row.
                    if (adapter.isEmpty()) {
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setTip("", "暂无练习", R.drawable.icon_monkey_empty);
                        listView.setVisibility(View.GONE);
                        sectionText.setVisibility(View.GONE);
                    } else {
                        emptyTip.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        sectionText.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        showSectionFor(firstVisibleItem);
                    }
                    // The check relies on a page size of 15: a page of 14 rows ends paging, while
                    // a full page of 15 re-enables load-more.
                    if (exerciseInfoList.size() < 15) {
                        listView.setAllLoaded();
                    } else {
                        listView.setLoading(false);
                        listView.canLoadMore = true;
                    }
                }

                @Override
                protected void onFailed(ApiException e) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    Logger.error(ExerciseHistoryActivity.this, "", e);
                    if (e instanceof NoNetworkException) {
                        ToastUtils.show(R.string.network_not_available, false);
                    } else {
                        ToastUtils.show(R.string.server_failed, false);
                    }

                    // A failed first page stops loading altogether and leaves the list empty; a
                    // failed later page keeps its rows and only disables further load-more.
                    if (adapter.getDataCount() == 0) {
                        listView.setAllLoaded();
                    } else {
                        listView.setLoading(false);
                        listView.canLoadMore = false;
                    }
                }
            };

            logic.call(ExerciseHistoryActivity.this);
        } else {
            // Same callbacks as the all-subject branch, plus onFinish, which closes the loading
            // dialog that onSubjectSelected opens for a specific subject.
            ExerciseInfoList historyList = new ExerciseInfoList(subjectId, oldestTimestamp) {
                @Override
                protected void onSuccess(Object data) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    List<ExerciseInfo> exerciseInfoList = (List<ExerciseInfo>) data;

                    if (adapter.getDataCount() == 0) {
                        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                reloadData();
                            }
                        });
                    }
                    exerciseStore.addItems(exerciseInfoList);
                    adapter.setItems(exerciseStore.flatten());

                    if (adapter.isEmpty()) {
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setTip("", "暂无练习", R.drawable.icon_monkey_empty);
                        listView.setVisibility(View.GONE);
                        sectionText.setVisibility(View.GONE);
                    } else {
                        emptyTip.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        sectionText.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        showSectionFor(firstVisibleItem);
                    }

                    if (exerciseInfoList.size() < 15) {
                        listView.setAllLoaded();
                    } else {
                        listView.setLoading(false);
                        listView.canLoadMore = true;
                    }
                }

                @Override
                protected void onFailed(ApiException e) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    Logger.error(ExerciseHistoryActivity.this, "", e);
                    if (e instanceof NoNetworkException) {
                        ToastUtils.show(R.string.network_not_available, false);
                    } else {
                        ToastUtils.show(R.string.server_failed, false);
                    }

                    if (adapter.getDataCount() == 0) {
                        listView.setAllLoaded();
                    } else {
                        listView.setLoading(false);
                        listView.canLoadMore = false;
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ExerciseHistoryActivity.this.controller.dismissDialog(LoadingDialog.class);
                }
            };
            historyList.call(this);
        }
    }

    private void showSectionFor(int firstVisibleItem) {
        // Guards the initial -1 and any position past the data, for example right after the list
        // is cleared while the scroll position is kept.
        if (firstVisibleItem < 0 || firstVisibleItem >= adapter.getDataCount()) {
            return;
        }
        ListItem listEntry = (ListItem) adapter.getItem(firstVisibleItem);
        sectionText.setText(listEntry.label);
    }

    private CheckedTextBase filterClickListener = new CheckedTextBase() {
        @Override
        public void onClick(CheckedTextView v) {
            // Opens the filter popup at the button's on-screen location, passing the last saved
            // scroll position, then wires up the popup's list from here.
            Bundle args = SubjectFilterFragment.createArguments(DensityUtils.getLocationOnScreen(v), scrollY);
            SubjectFilterFragment filterFragment = controller.showDialog(SubjectFilterFragment.class, args);
            filterFragment.delegate = filterDelegate;
            List<Subject> subjects = new ArrayList<Subject>();
            // A synthetic entry with id -1 heads the list, so picking it sets subjectId back to
            // all subjects.
            subjects.add(new Subject(-1, "全部", null));
            subjects.addAll(filterFragment.delegate.getSubjects());
            SubjectFilterAdapter subjectAdapter = new SubjectFilterAdapter(filterFragment, filterFragment.getActivity());
            filterFragment.listView.setAdapter(subjectAdapter);
            filterFragment.listView.setOnItemClickListener(new SubjectFilterItemClickListener(filterFragment, subjects));
            // 超过 6 项时只显示 6.3 项的高度
            int itemHeight = DensityUtils.dpToPx(41.0F);
            // Example: at 100 px per row, 4 entries give 400 px, while 10 entries give (int)(100 *
            // 6.3) = 630 px.
            int listHeight = subjects.size() > 6 ? (int) (itemHeight * 6.3F) : itemHeight * subjects.size();
            filterFragment.listView.setLayoutParams(new LinearLayout.LayoutParams(-1, listHeight));
            subjectAdapter.setItems(subjects);
            // The checked row is the entry whose id equals the current subjectId; when none
            // matches it falls back to row 0, the all-subjects entry.
            int checkedPosition = 0;
            for (int i = 0; i < subjects.size(); i++) {
                if (subjects.get(i).getId() == filterFragment.delegate.getSelectedSubjectId()) {
                    checkedPosition = i;
                    break;
                }
            }
            filterFragment.listView.setItemChecked(checkedPosition, true);
            int[] savedScrollY = filterFragment.getArguments().getIntArray("scroll_y");
            // If the saved scroll position cannot be restored, the list scrolls to the checked row
            // instead.
            if (!DensityUtils.restoreScrollPosition(filterFragment.listView, savedScrollY)) {
                filterFragment.listView.setSelection(checkedPosition);
            }
            FrogTracker.getInstance().logPhaseClick(getFrogPage() + "/Filter", "tab");
        }
    };

    SubjectFilterDelegate filterDelegate = new SubjectFilterDelegate() {
        @Override
        public List<Subject> getSubjects() {
            return SubjectLogic.getInstance().getSubjectsForUser(UserLogic.getInstance().getPhaseId2());
        }

        @Override
        public int getSelectedSubjectId() {
            return subjectId;
        }

        // The value passed as position is compared with and stored as subjectId. A real change
        // bumps the generation before clearing, so pending responses of the old filter are
        // dropped. It then reloads and, once the list has handled the change, jumps to the top.
        @Override
        public void onSubjectSelected(int position, int[] y) {
            if (position != subjectId) {
                if (position != -1) {
                    // Only the per-subject request dismisses the loading dialog in its onFinish,
                    // so the dialog is shown only when switching to a specific subject.
                    controller.showDialog(LoadingDialog.class, null);
                }
                subjectId = position;
                requestGeneration++;
                updateSubjectTitle();
                adapter.clear();
                exerciseStore.clear();
                reloadData();
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelectionAfterHeaderView();
                    }
                });
            }
            // The popup's scroll position is stored even when the selection is unchanged.
            scrollY = y;
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_exercise_history;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground((View) sectionText, R.color.bg_003);
        ThemePlugin.getInstance().applyRightDrawable(titleBar.getRightView(), R.drawable.icon_filter_arrow_down);
    }
}
