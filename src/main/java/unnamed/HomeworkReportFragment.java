/*
 * Report fragment that shows the whole report inside one tree list. bindReport sets up the share
 * bar, adds a title header, a capacity-panel header, any subclass headers and a keypoint footer,
 * and then installs a new capacity tree adapter. Headers and footer are created only when the list
 * has none yet, so a repeat bind only swaps the adapter. After the footer is added, onFooterReady
 * starts the tutor course fetch, and the course view is appended as one more footer. An
 * "update_collect" broadcast rebinds the capacity header now or at the next onResume.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.tutor.TutorCourse;
import com.vallenix.android.s.ui.report.ReportTitleView;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.ui.bar.ShareBar;
import com.vallenix.android.uni.ui.treeview.InnerScrollTreeViewList;

import info.app.main.R;

public abstract class HomeworkReportFragment extends BaseExerciseReportFragment {
    @ViewId(R.id.report_bar)
    private ShareBar shareBar;
    @ViewId(R.id.capacity_tree)
    public InnerScrollTreeViewList treeView;

    /**
     * Set when the collect broadcast arrives while not resumed; handled at the next onResume.
     */
    private boolean pendingRefresh;
    /**
     * Both panels are created in bindReport and are null before it, which applyTheme checks.
     */
    private CapacityPanelFooter footerView;
    private CapacityPanelHeader headerView;

    @Override
    protected final int getLayoutId() {
        return R.layout.report_fragment_homework;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (headerView != null) {
            NightModeHelper.applyTheme(headerView);
        }
        if (footerView != null) {
            NightModeHelper.applyTheme(footerView);
        }
        if (tutorView != null) {
            NightModeHelper.applyTheme(tutorView);
        }
    }

    /**
     * Overridable; the default supplies the share bar title.
     */
    protected String getTitleText() {
        return "练习报告";
    }

    /**
     * Default false hides the collect option in both the title view and the capacity header.
     */
    protected boolean shouldShowCollect() {
        return false;
    }

    /**
     * Initial selection reported to the capacity header through capacityTreeListener.
     */
    protected int getDefaultSelection() {
        return 0;
    }

    /**
     * Called once, just after the two built-in headers, so subclass headers come after them in the
     * list.
     */
    protected abstract void addExtraHeaders();

    @Override
    protected final void bindReport(ExerciseReport data) {
        super.bindReport(data);
        shareBar.setShareEnabled(true);
        shareBar.setTitle(getTitleText());
        shareBar.setDelegate(shareBarListener);

        // A header count of 0 means a first bind; on a repeat bind the existing headers, including
        // headerView's earlier data, stay in place.
        if (treeView.getHeaderViewsCount() == 0) {
            ReportTitleView titleView = new ReportTitleView((FbActivity) getActivity());
            titleView.setReport(getCourseId(), data, shouldShowCollect());
            // Added as a non-selectable header with no data object.
            treeView.addHeaderView(titleView, null, false);

            headerView = new CapacityPanelHeader((FbActivity) getActivity());
            headerView.setDelegate(capacityTreeListener);
            headerView.bind(getCourseId(), data, shouldShowCollect());
            treeView.addHeaderView(headerView, null, false);

            addExtraHeaders();
        }

        if (treeView.getFooterViewsCount() == 0) {
            footerView = new CapacityPanelFooter((FbActivity) getActivity());
            int courseId = getCourseId();
            // The capacity label is hidden when there are no keypoints, but the panel still
            // receives the empty keypoints.
            if (ArrayUtils.isEmpty(data.getKeypoints())) {
                ViewUtils.hide(footerView.labelCapacity);
            }
            footerView.capacityPanel.setReports(courseId, data.getKeypoints());
            treeView.addFooterView(footerView, null, false);
            // Runs only when the footer was just added, so the course fetch starts once per set of
            // list views.
            onFooterReady();
        }

        // 初始化数据
        CapacityTreeAdapter adapter = new CapacityTreeAdapter(getActivity());
        adapter.stateListener = treeViewListener;
        treeView.setAdapter(adapter);
        if (!ArrayUtils.isEmpty(data.getKeypoints())) {
            adapter.setKeypoints(CollectionUtils.toList(
                    data.getKeypoints()));
            adapter.notifyDataSetChanged();
            // Position 1 is the second list row; with the headers added first, that is the
            // capacity header, which leaves the title row above the top.
            treeView.setSelection(1);
            // A second notify is posted to run after the selection and the current layout pass.
            treeView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Overridable hook; the default starts the tutor course fetch.
     */
    protected void onFooterReady() {
        loadTutorCourse();
    }

    private CheckedTextSelect shareBarListener = new CheckedTextSelect() {
        @Override
        public void onCheck() {
            share();
        }
    };

    private CapacityTreeListener capacityTreeListener =
        new CapacityTreeListener() {
            @Override
            public int getInitialSelection() {
                return getDefaultSelection();
            }

            @Override
            public AnswerCardItem getItem(int index) {
                return getQuestionAt(index);
            }

            @Override
            public void selectItem(int index) {
                selectIndex(index);
            }
        };

    /**
     * Overridable mapping from an index on the capacity header to a question; the default passes
     * it straight to dataProvider.
     */
    protected AnswerCardItem getQuestionAt(int index) {
        return dataProvider.getQuestionAt(index);
    }


    /**
     * Overridable; the default opens the solution at that index.
     */
    protected void selectIndex(int index) {
        dataProvider.showSolutionAt(index);
    }

    /**
     * Both callbacks are empty, so tree state changes cause no action here.
     */
    private ViewStateListener treeViewListener = new ViewStateListener() {
        @Override
        public void onEnter() {
        }

        @Override
        public void onExit() {
        }
    };

    @Override
    protected final void bindTutorCourse(TutorCourse data) {
        tutorView = new ExerciseReportView(getActivity(), data);
        // Appended after the keypoint footer and any earlier footers.
        treeView.addFooterView(tutorView, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshHeader();
        }
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        LocalBroadcastRegistry broadcast = super.getHelper();
        return broadcast.addReceiver("update_collect", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("update_collect")) {
            if (isResumed()) {
                refreshHeader();
            } else {
                pendingRefresh = true;
            }
        } else {
            super.handleIntent(intent);
        }
    }

    protected void refreshHeader() {
        // Requires headerView, so it only works after bindReport; it uses the stored report field.
        headerView.bind(getCourseId(), report, shouldShowCollect());
    }

    @Override
    protected final ShareInfoApi createRequest() {
        return ShareInfoApi.forIdAndTreeLong(getCourseId(),
                report.getExerciseId(), dataProvider.getExercise().getTreeId());
    }

    @Override
    protected final String buildShareUrl(ShareInfo shareInfo) {
        return ExerciseUrls.getShareUrl(getCourseId(), shareInfo.getSharedId());
    }

    @Override
    protected final View getContentView() {
        return treeView;
    }
}
