/*
 * Shows the marked questions of one subject in two tabs, a list and a keypoint tree, and closes at
 * once when the intent carries no positive "subject_id". Each tab's view is inflated from a
 * ViewStub in the data container the first time it is shown, and switchTab hides both before
 * showing the chosen one. The filter type is loaded per subject in onCreate, changed through the
 * filter dialog's delegate, saved in onPause and reset to ALL by the "update.marked.list"
 * broadcast. Broadcasts go through handleIntent to the list or the tree. The saved state keeps the
 * current tab and the tree's course tab index.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.vallenix.android.common.data.FrogData;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.frog.SubjectFrogData;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.FilterType;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsBar;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsListView;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsTreeView;
import com.vallenix.android.s.ui.bar.SwitchTabView;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.DimenUtils;
import unnamed.CancelIntentMatcher;
import unnamed.ChooseSubjectDialog;
import unnamed.CollectionUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.FilterDelegate;
import unnamed.FilterDialog;
import unnamed.FrogTracker;
import unnamed.MarkedQuestionSubjectIdProvider;
import unnamed.KeypointTreeAdapter;
import unnamed.LocalBroadcastRegistry;
import unnamed.MarkedQuestionFilter;
import unnamed.ScreenDimens;
import unnamed.StringUtils;
import unnamed.SubjectLogic;
import unnamed.TabBarDelegate;
import unnamed.UpdateGaozhongMajorApi;
import unnamed.UserLogic;
import unnamed.SubjectIdProvider;
import unnamed.ViewBinder;
import unnamed.ViewId;

public class MarkedQuestionsActivity extends BaseActivity implements MarkedQuestionFilter, MarkedQuestionSubjectIdProvider, SubjectIdProvider {

    private static final String TAG = MarkedQuestionsActivity.class.getSimpleName();
    /**
     * Bundle keys for the selected title tab ordinal and for the tree's course tab index. They are
     * written in onSaveInstanceState and read back in onCreate.
     */
    private static final String TAB_STATE_KEY = TAG + ".title.tab";
    private static final String TREE_TAB_STATE_KEY = TAG + ".tree.tab";

    private Subject subject;
    /**
     * Stays -1 when the intent has no "subject_id", which makes onCreate finish the activity.
     */
    int subjectId;

    @ViewId(R.id.title_bar)
    private MarkedQuestionsBar titleBar;
    @ViewId(R.id.data_container)
    private FrameLayout dataContainer;
    MarkedQuestionsListView listView;
    private MarkedQuestionsTreeView treeView;
    /**
     * Null until the first switchTab, so that first call always passes the item != currentTab
     * check.
     */
    private TabItem currentTab;
    FilterType filterType;

    /**
     * Stored by setSelectedIds and read by filterDelegate, which indexes it by relative course id.
     */
    int[] selectedFilterIds;

    @Override
    public int getContextSubjectId() {
        // The subject id read from the intent. The tree setup passes this value to
        // getUserSubject.
        return subjectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectId = getIntent().getIntExtra("subject_id", -1);
        // Zero, negative and missing ids all take the finish() branch, so no view is set up for
        // them.
        if (subjectId > 0) {
            subject = SubjectLogic.getInstance().getSubjectById(subjectId);
            // The second argument is 0, the same slot that onPause saves under.
            filterType = MarkedQuestionLogic.getFilterType(subjectId, 0);
            titleBar.setTabs(TabItem.names());
            titleBar.setDelegate(tabBarDelegate);
            titleBar.getTabView().setCompoundDrawablePadding(ScreenDimens.marginSmall);
            TabItem item = null;
            if (savedInstanceState != null) {
                // Without a saved key the LIST ordinal is used. A fresh start has no bundle,
                // leaves item null and opens LIST.
                item = TabItem.fromIndex(savedInstanceState.getInt(TAB_STATE_KEY, TabItem.LIST.ordinal()));
            }
            // Any restored tab other than LIST is treated as TREE.
            if (item != null && item != TabItem.LIST) {
                // restore the tree tab together with its selected course tab
                int treeIndex = savedInstanceState.getInt(TREE_TAB_STATE_KEY, -1);
                // A missing key gives -1, which lets switchTab pick the course tab from whether
                // the current course is a sprint.
                switchTab(TabItem.TREE, treeIndex);
                // Checks the TREE tab in the title bar so it matches the view that was just shown.
                titleBar.setChecked(TabItem.TREE.ordinal());
            } else {
                switchTab(TabItem.LIST, -1);
            }
        } else {
            finish();
        }
    }

    @Override
    public FrogData createEnterEvent() {
        return new SubjectFrogData(subjectId, "/event", "SubjectNotebook", "enter");
    }

    @Override
    public String getFrogPage() {
        return "SubjectNotebook";
    }

    @Override
    protected void onResume() {
        super.onResume();
        MarkedQuestionLogic.markRead(subjectId);
        if (listView != null) {
            listView.load();
        }
        if (treeView != null) {
            // Reloads only a tree that is not flagged initialLoad.
            if (!treeView.initialLoad) {
                treeView.reload();
            }
        }
        MarkedQuestionLogic.refresh(subjectId, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause under the same subject and slot 0 that onCreate reads, so a changed
        // filter outlives the activity.
        MarkedQuestionLogic.saveFilter(subjectId, 0, filterType);
        if (listView != null) {
            listView.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentTab != null) {
            outState.putInt(TAB_STATE_KEY, currentTab.ordinal());
        }
        if (treeView != null) {
            // The course tab index is saved only once the tree has been inflated. Otherwise
            // onCreate falls back to -1.
            outState.putInt(TREE_TAB_STATE_KEY, treeView.getCurrentIndex());
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyRightDrawable(titleBar.getTabView(), R.drawable.icon_filter_arrow_down);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.misc_activity_marked_questions;
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds the actions that handleIntent handles here. Any other action goes to the
        // superclass.
        return super.getHelper()
                .addReceiver("DIALOG_BUTTON_CLICKED", this)
                .addReceiver("DIALOG_CANCELED", this)
                .addReceiver("got_question", this)
                .addReceiver("update.marked.list", this)
                .addReceiver("update.video", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, ChooseSubjectDialog.class)) {
                // Both branches react only to ChooseSubjectDialog. A button click reloads with 1
                // and a cancel reloads with 2.
                reloadTree(1);
            }
        } else if (intent.getAction().equals("DIALOG_CANCELED")) {
            CancelIntentMatcher matcher = new CancelIntentMatcher(intent);
            if (matcher.matchesDialog(this, ChooseSubjectDialog.class)) {
                reloadTree(2);
            }
        } else if (intent.getAction().equals("got_question")) {
            if (listView != null) {
                listView.onIntent(intent);
            }
        } else if (intent.getAction().equals("update.marked.list")) {
            // An external change to the marked list drops any filter back to ALL before the views
            // refresh.
            filterType = FilterType.ALL;
            updateFilterTitle();
            if (listView != null) {
                listView.refresh(null);
            }
            if (treeView != null) {
                treeView.reload();
            }
        } else if (intent.getAction().equals("update.video")) {
            if (listView != null) {
                if (listView.adapter != null) {
                    // Redraws the list rows without reloading the data.
                    listView.adapter.notifyDataSetChanged();
                }
            }
        } else {
            super.handleIntent(intent);
        }
    }

    /**
     * Sends UpdateGaozhongMajorApi with the given value, then recomputes the course state with
     * SPRINT_ON and selects course 1. treeView is used without a null check, so the tree tab must
     * already have been shown.
     */
    private void reloadTree(int i) {
        new UpdateGaozhongMajorApi(i).request(null);
        treeView.courseState = SubjectLogic.getInstance().selectCourses(treeView.userSubject, UserSubject.SPRINT_ON);
        treeView.selectCourse(1);
    }

    @Override
    public void onBackPressed() {
        FrogTracker.getInstance().logClickDeferrable("SubjectNotebook", "back", false);
        super.onBackPressed();
    }

    private void switchTab(TabItem item, int startPos) {
        // Choosing the tab that is already current does nothing.
        if (item != currentTab) {
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
            if (treeView != null) {
                treeView.setVisibility(View.GONE);
            }
            if (item == TabItem.LIST) {
                // The filter tab is visible only on the list tab. That is also the only place its
                // dialog can be opened.
                titleBar.getTabView().setVisibility(View.VISIBLE);
                updateFilterTitle();
                if (listView == null) {
                    ((ViewStub) dataContainer.findViewById(R.id.marked_questions_list)).inflate();
                    // After inflate() the list is looked up again under the stub's id, and init()
                    // runs only on this first inflation.
                    listView = (MarkedQuestionsListView) dataContainer.findViewById(R.id.marked_questions_list);
                    listView.init();
                }
                listView.setVisibility(View.VISIBLE);
            } else if (item == TabItem.TREE) {
                titleBar.getTabView().setVisibility(View.GONE);
                if (treeView == null) {
                    ((ViewStub) dataContainer.findViewById(R.id.marked_questions_tree)).inflate();
                    treeView = (MarkedQuestionsTreeView) dataContainer.findViewById(R.id.marked_questions_tree);
                    // set up the course tree the first time it is shown
                    if (treeView.getDelegate() != null) {
                        treeView.userSubject = SubjectLogic.getInstance().getUserSubjectById(
                                treeView.getDelegate().getContextSubjectId());
                        treeView.courseState = SubjectLogic.getInstance().selectCourses(treeView.userSubject,
                                UserSubject.SPRINT_INVALID);
                        if (!CollectionUtils.isEmpty(treeView.getCourses())) {
                            treeView.adapter = new KeypointTreeAdapter(treeView.getActivity(),
                                    treeView.getActions(), treeView.itemClickListener);
                            // A filtered course state gets a two-tab switcher: "同步" at 0 and the
                            // exam name at 1.
                            if (treeView.courseState.filtered) {
                                treeView.switchTabView.setTabNames(new String[]{"同步", treeView.examName});
                                treeView.switchTabView.setDelegate(treeView.courseSwitchListener);
                                boolean sprint = treeView.getCourse().isSprint();
                                SwitchTabView tabView = treeView.switchTabView;
                                // For example, with startPos -1 and a sprint course the switcher
                                // opens on tab 1. With a non-sprint course it opens on tab 0. A
                                // restored index of 0 or more is used as it is.
                                if (startPos < 0) {
                                    if (sprint) {
                                        startPos = 1;
                                    } else {
                                        startPos = 0;
                                    }
                                }
                                tabView.set(startPos);
                            } else {
                                // With no filtering the switcher is hidden and course -1 is
                                // selected.
                                treeView.switchTabView.setVisibility(View.GONE);
                                treeView.selectCourse(-1);
                            }
                        }
                    }
                }
                treeView.setVisibility(View.VISIBLE);
            }
            currentTab = item;
        }
    }

    void updateFilterTitle() {
        // ALL shows the fixed "筛选" label. Any other type shows its own name.
        if (filterType == FilterType.ALL) {
            titleBar.setRightText("筛选");
        } else {
            titleBar.setRightText(String.format("%s", filterType.getName()));
        }
    }

    @Override
    public Subject getSubject() {
        return subject;
    }

    @Override
    public FilterType getFilterType() {
        return filterType;
    }

    @Override
    public void setAllSelected(boolean all) {
        // Enables or disables the filter tab in the title bar.
        titleBar.getTabView().setEnabled(all);
    }

    @Override
    public void setSelectedIds(int[] selectedFilterIds) {
        this.selectedFilterIds = selectedFilterIds;
    }

    @Override
    public int getKeypointId() {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int[] getSelectedIds() {
        return null;
    }

    /**
     * onClick opens FilterDialog at the tab's screen offset, with filterDelegate as its callback.
     * bindView switches tabs using the tab index stored in the view's tag.
     */
    private TabBarDelegate tabBarDelegate = new TabBarDelegate() {
        @Override
        public void onClick(CheckedTextView tab) {
            FrogTracker.getInstance().log(new SubjectFrogData(subjectId, "/click", "SubjectNotebook", "filter"));
            Bundle args = FilterDialog.buildArguments(DimenUtils.getViewOffset(tab));
            controller.showDialog(FilterDialog.class, args).setCallback(filterDelegate);
        }

        @Override
        public void bindView(View v) {
            int index = (Integer) v.getTag();
            // Logs "category" for the TREE tab and "new" for any other tab.
            log(index == TabItem.TREE.ordinal() ? "category" : "new");
            switchTab(TabItem.fromIndex(index), -1);
        }

        private void log(String page) {
            FrogTracker tracker = FrogTracker.getInstance();
            if (StringUtils.isNotEmpty("SubjectNotebook") && StringUtils.isNotEmpty(page)) {
                tracker.log(new SubjectFrogData(subjectId, "/event", "SubjectNotebook", page));
            }
        }
    };

    /**
     * Each tab's ordinal serves as its title-bar index, as the value saved in the bundle and as
     * the input to fromIndex.
     */
    public enum TabItem {
        LIST("最新"),
        TREE("分类");
        private final String name;

        TabItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static TabItem fromIndex(int index) {
            return CollectionUtils.getOrDefault(TabItem.values(), index);
        }

        public static String[] names() {
            // The names are in ordinal order, so the title bar's tab positions match fromIndex.
            String[] names = new String[TabItem.values().length];
            for (int i = 0; i < names.length; i++) {
                names[i] = TabItem.values()[i].getName();
            }
            return names;
        }
    }

    /**
     * Connects the filter dialog to this activity's filterType and selectedFilterIds.
     */
    private FilterDelegate filterDelegate = new FilterDelegate() {
        @Override
        public FilterType getFilterType() {
            return filterType;
        }

        @Override
        public void setFilterType(FilterType filterType) {
            // Picking the filter that is already active does nothing.
            if (filterType != MarkedQuestionsActivity.this.filterType) {
                FrogTracker.getInstance().logSubjectClick(subjectId, "SubjectNotebook/Filter", filterType.getFrogType());
                MarkedQuestionsActivity.this.filterType = filterType;
                MarkedQuestionLogic.onFilterChanged(UserLogic.getInstance().getPhaseId2(), subjectId, 0);
                updateFilterTitle();
                // listView is not null here because the filter tab is shown only after the list
                // tab has inflated it.
                listView.refresh(null);
            }
        }

        @Override
        public int getSelectedIdOrDefault(int relativeCourseId) {
            // Looks up the id selected for that relative course in selectedFilterIds.
            return CollectionUtils.getOrDefault(selectedFilterIds, relativeCourseId);
        }
    };
}
