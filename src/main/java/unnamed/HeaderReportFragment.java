/*
 * Report fragment that lays out the report inside a scroll view. bindReport fills the title view
 * and the header's answer card, starts the tutor course fetch, sizes the container and scrolls the
 * title out of view; a fetched course is added to a container of its own. Positions on the answer
 * card are passed to dataProvider to read questions or open solutions, and a capacity card opens a
 * capacity dialog. An "update_collect" broadcast rebinds the header, at once when the fragment is
 * resumed, otherwise at the next onResume.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.magic.MagicScrollView;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.tutor.TutorCourse;
import com.vallenix.android.s.ui.report.ExerciseReportHeader;
import com.vallenix.android.s.ui.report.ExerciseReportTitleView;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.app.main.R;

public abstract class HeaderReportFragment extends BaseExerciseReportFragment {
    @ViewId(R.id.scroll_view)
    MagicScrollView scrollView;
    @ViewId(R.id.container)
    private ViewGroup container;
    @ViewId(R.id.report_title_view)
    ExerciseReportTitleView titleView;
    @ViewId(R.id.exercise_report_header)
    private ExerciseReportHeader reportHeader;
    @ViewId(R.id.tutor_recommend_container)
    private LinearLayout tutorContainer;

    @Override
    protected void bindReport(ExerciseReport data) {
        super.bindReport(data);
        titleView.setReport(getCourseId(), data, false);
        reportHeader.bind(getCourseId(), data, sheetDelegate, capacityListener);
        loadTutorCourse();
        // Minimum height is the screen height minus the status and title bars plus 60dp, so the
        // content can always scroll past the title; e.g. a 1920px screen with a 60px status bar, a
        // 150px title bar and 60dp = 180px gives 1890px.
        container.setMinimumHeight(ScreenConfig.screenHeight -
                UniPrefStore.getInstance().getStatusBarHeight() -
                NotificationHelper.titleBarHeight +
                DensityUtils.dpToPx(60));
        // Posted so it runs after layout, when titleView has a measured height; scrolling by that
        // height opens the page with the title just above the viewport.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, titleView.getMeasuredHeight());
            }
        });
    }

    @Override
    protected final View getContentView() {
        // The base scroll listener checks the tutor view's visibility while this view scrolls.
        return scrollView;
    }


    /**
     * Answer card positions are passed unchanged to dataProvider.
     */
    private AnswerCardProvider sheetDelegate = new AnswerCardProvider() {
        @Override
        public void selectItem(int position) {
            dataProvider.showSolutionAt(position);
        }

        @Override
        public AnswerCardItem getItem(int position) {
            return dataProvider.getQuestionAt(position);
        }
    };


    /**
     * Set when the collect broadcast arrives while not resumed; cleared and acted on at the next
     * onResume.
     */
    private boolean pendingRefresh;

    @Override
    protected final void bindTutorCourse(TutorCourse data) {
        // Each call adds another view to the container; tutorView points to the newest.
        tutorView = new ExerciseReportView(getActivity(), data);
        tutorContainer.addView(tutorView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshCollectState();
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(container,
                R.color.bg_003);
        ThemePlugin.getInstance().applyAltBackgroundToChild(container,
                R.id.title_view_divider, R.color.div_004);
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        return super.getHelper().addReceiver("update_collect", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("update_collect")) {
            if (isResumed()) {
                refreshCollectState();
            } else {
                // The rebind is deferred rather than done while the fragment is not resumed.
                pendingRefresh = true;
            }
        } else {
            super.handleIntent(intent);
        }
    }

    private void refreshCollectState() {
        // Rebinds with the report from dataProvider, not with the stored report field.
        reportHeader.bind(getCourseId(), dataProvider.getReport(), sheetDelegate, capacityListener);
    }

    private OnCardSelectListener capacityListener = new OnCardSelectListener() {
        @Override
        public void onCardSelected(int level) {
            // The dialog arguments come only from the course id and report; the selected level is
            // only logged.
            Bundle bundle = ReportCapacityDialog.createArgs(
                    getCourseId(), report);
            controller.showDialog(ReportCapacityDialog.class, bundle);

            FrogTracker.getInstance().logCapacityChangeClick(getCourseId(),
                    level, getPageName(), "capacity");
        }
    };

    @Override
    protected final ShareInfoApi createRequest() {
        // The share request is keyed by course id, exercise id and the exercise's tree id.
        return ShareInfoApi.forIdAndTreeLong(getCourseId(),
                report.getExerciseId(), dataProvider.getExercise().getTreeId());
    }

    @Override
    protected final String buildShareUrl(ShareInfo shareInfo) {
        return ExerciseUrls.getShareUrl(getCourseId(), shareInfo.getSharedId());
    }
}
