/*
 * Fragment that shows an exercise paper's report as one tree list. bindReport puts a title and a
 * score and statistics header above the capacity tree, adds an answer card footer below it, and
 * fills the tree with the report's keypoints. The answer card delegate reads chapters and
 * questions from dataProvider and opens a solution when a question is picked. An "update_collect"
 * broadcast rebinds the answer card at once if the fragment is resumed; otherwise it sets
 * pendingRefresh so onResume does the rebind. Sharing starts from the share bar's check callback
 * and uses this class's share request and URL hooks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.tutor.TutorCourse;
import com.vallenix.android.s.ui.report.ReportTitleView;
import com.vallenix.android.s.ui.report.ReportTrendView;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.ui.bar.ShareBar;
import com.vallenix.android.uni.ui.treeview.TreeViewList;

import info.app.client.R;

public final class PaperReportFragment extends BaseExerciseReportFragment
{
    @ViewId(R.id.report_bar) private ShareBar reportBar;
    @ViewId(R.id.capacity_tree) TreeViewList capacityTree;
    private PaperReportHeaderView headerView;
    private PaperReportFooterView footerView;

    /**
     * Set when an update arrives while the fragment is not resumed, and cleared in onResume just
     * before the refresh it stands for.
     */
    private boolean pendingRefresh;
    /**
     * Share bar callback: a check on the bar calls share().
     */
    private CheckedTextSelect barDelegate = new CheckedTextSelect()
    {
        @Override
        public final void onCheck()
        {
            PaperReportFragment.this.share();
        }
    };

    @Override
    protected final int getLayoutId()
    {
        return R.layout.report_fragment_paper;
    }

    @Override
    protected final void bindReport(ExerciseReport exerciseReport)
    {
        super.bindReport(exerciseReport);
        reportBar.setTitle("\u7ec3\u4e60\u62a5\u544a");
        reportBar.setShareVisible(true);
        reportBar.setDelegate(this.barDelegate);
        // Header views are built only when the list has none, so a repeated bindReport does not
        // stack a second title and header. The header then keeps the values from the first report.
        if (capacityTree.getHeaderViewsCount() == 0)
        {
            ReportTitleView titleView = new ReportTitleView((FbActivity) getActivity());
            titleView.setReport(getCourseId(), exerciseReport, false);
            capacityTree.addHeaderView(titleView, null, false);

            headerView = new PaperReportHeaderView((FbActivity) getActivity());
            capacityTree.addHeaderView(headerView, null, false);
            headerView.report = exerciseReport;
            headerView.bindSummary(exerciseReport);
            int fullMark = exerciseReport.getFullMark();
            headerView.fullMarkView.setFullMark(fullMark);
            int answerableMark = exerciseReport.getAnswerableMark();
            // The note shows only for a partial mark: full mark 100 with answerable 80 shows it,
            // while answerable 0 or 100 does not.
            if (answerableMark > 0 && answerableMark < fullMark)
            {
                headerView.answerableMarkText.setText("\uff08\u53ef\u4f5c\u7b54\u90e8\u5206" + answerableMark + "\u5206\uff09");
            }
            headerView.scoreText.setText(QuizRangeHelper.formatNumber(exerciseReport.getScore()));
            // With no questions, all three statistics show "-" instead of numbers.
            if (exerciseReport.getQuestionCount() > 0)
            {
                int rank = (int) Math.round(exerciseReport.getPaperScoreRank());
                int averageScore = (int) Math.round(exerciseReport.getPaperAverageScore());
                // The correct rate is a fraction, so 0.756 becomes round(75.6) = 76. A negative
                // result is shown as 0.
                int correctRate = (int) Math.round(exerciseReport.getCorrectRate() * 100.0);
                int shownCorrectRate = correctRate < 0 ? 0 : correctRate;
                headerView.correctRateView.setContent(shownCorrectRate, headerView.getContext().getString(R.string.percentage));
                headerView.averageScoreView.setContent(averageScore, headerView.getContext().getString(R.string.fen));
                headerView.rankView.setContent(rank, headerView.getContext().getString(R.string.percentage));
            }
            else
            {
                headerView.correctRateView.setTexts("-", "");
                headerView.averageScoreView.setTexts("-", "");
                headerView.rankView.setTexts("-", "");
            }
            headerView.scoreBarView.setFullMark(exerciseReport.getFullMark(), false);

            ReportTrendView trendView = headerView.trendView;
            TrendData trendData = new TrendData(exerciseReport.getFullMark(), exerciseReport.getTrends());
            trendView.drawTrend(trendData);
            // The new data becomes the current trend with no pending trend and a reveal offset of
            // 0, and invalidate() redraws the view.
            trendView.currentTrend = trendData;
            trendView.pendingTrend = null;
            trendView.revealX = 0;
            trendView.invalidate();

            Animation animation = AnimationUtils.loadAnimation(headerView.getContext(), R.anim.transparancy);
            // Fill-after keeps each animation's end state on the view once it finishes.
            animation.setFillAfter(true);
            Animation reverseAnimation = AnimationUtils.loadAnimation(headerView.getContext(), R.anim.reverse_transparancy);
            reverseAnimation.setFillAfter(true);
            headerView.trendSwitch.setOnClickListener(new PaperReportHeaderView.TrendSwitchListener(headerView, animation, reverseAnimation));

            // The interval comes as "low,high".
            String[] difficultyInterval = exerciseReport.getDifficultyInterval().split(",");
            headerView.difficultyBar.setDelegate(headerView.difficultyDelegate);
            // The bar length is taken from the indicator drawable's intrinsic width.
            headerView.difficultyBar.setDifficultyBarLength(headerView.difficultyIndicator.getDrawable().getIntrinsicWidth());
            // The interval needs at least two comma-separated numbers; otherwise the index or the
            // parse throws here.
            headerView.difficultyBar.setDifficulty(Double.valueOf(difficultyInterval[0]).doubleValue(),
                    Double.valueOf(difficultyInterval[1]).doubleValue(), exerciseReport.getDifficulty());
        }
        // The footer is also created only once, and the tutor course is loaded only on that first
        // pass.
        if (capacityTree.getFooterViewsCount() == 0)
        {
            footerView = new PaperReportFooterView((FbActivity) getActivity());
            capacityTree.addFooterView(footerView, null, false);
            footerView.bindAnswerCard(getCourseId(), exerciseReport, dataProvider.getSheet().chapters.length, questionNavDelegate);
            loadTutorCourse();
        }
        // A new adapter is set on every bind, so the keypoints always come from the report being
        // bound.
        CapacityTreeAdapter capacityTreeAdapter = new CapacityTreeAdapter(getActivity());
        capacityTreeAdapter.stateListener = this.adapterDelegate;
        capacityTree.setAdapter(capacityTreeAdapter);

        capacityTreeAdapter.setKeypoints(CollectionUtils.toList(exerciseReport.getKeypoints()));
        capacityTreeAdapter.notifyDataSetChanged();
        // Position 1 is the row right after the title header, which is the statistics header.
        capacityTree.setSelection(1);
        // Posted to run on the list's message queue after this bind, and it notifies the adapter a
        // second time there.
        capacityTree.post(new Runnable()
        {
            @Override
            public void run()
            {
                capacityTreeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected final ShareInfoApi createRequest()
    {
        // Requests share info typed by the constant 2 and keyed by this report's exercise id.
        return new ShareInfoApi(getCourseId(), new TypeIdParams(2, report.getExerciseId()));
    }

    @Override
    protected final String buildShareUrl(ShareInfo shareInfo)
    {
        return ExerciseUrls.getShareUrl(getCourseId(), shareInfo.getSharedId());
    }

    @Override
    protected final void bindTutorCourse(TutorCourse tutorCourse)
    {
        // The tutor view is appended as one more footer, after the answer card footer.
        tutorView = new ExerciseReportView(getActivity(), tutorCourse);
        capacityTree.addFooterView(tutorView, null, false);
    }

    /**
     * Chapter indices index the sheet's chapters array, while question indices go to dataProvider
     * both for items and for opening solutions.
     */
    private ChapterAnswerCardDelegate questionNavDelegate = new ChapterAnswerCardDelegate()
    {
        @Override
        public final void selectItem(int questionIndex)
        {
            dataProvider.showSolutionAt(questionIndex);
        }

        @Override
        public final boolean hasItems()
        {
            // Depends only on whether the sheet type is supported, not on how many chapters there
            // are.
            return SheetTypes.isSupported(dataProvider.getExercise().getSheet().getType());
        }

        @Override
        public final int getItemCount(int index)
        {
            return dataProvider.getSheet().chapters[index].getQuestionCount();
        }

        @Override
        public final String getItemTitle(int index)
        {
            return dataProvider.getSheet().chapters[index].getName();
        }

        @Override
        public final AnswerCardItem getItem(int questionIndex)
        {
            return dataProvider.getQuestionAt(questionIndex);
        }
    };

    private ViewStateListener adapterDelegate = new ViewStateListener()
    {
        @Override
        public void onEnter() {
        }

        @Override
        public void onExit() {
        }
    };

    @Override
    protected final View getContentView()
    {
        return capacityTree;
    }

    @Override
    public final LocalBroadcastRegistry getHelper()
    {
        // Registers this fragment for "update_collect" on the base registry, and handleIntent then
        // receives it.
        return super.getHelper().addReceiver("update_collect", this);
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        if (intent.getAction().equals("update_collect"))
        {
            // Refresh now when visible, otherwise on the next resume.
            if (isResumed())
            {
                refreshReport();
            }
            else
            {
                pendingRefresh = true;
            }
        }
        else
        {
            // Other actions go to the base class.
            super.handleIntent(intent);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (pendingRefresh)
        {
            pendingRefresh = false;
            refreshReport();
        }
    }

    /**
     * Rebinds only the footer's answer card, using the provider's current report; the header and
     * keypoints keep their values. It needs bindReport to have created footerView first.
     */
    private void refreshReport()
    {
        ExerciseReport report = dataProvider.getReport();
        footerView.bindAnswerCard(getCourseId(), report, dataProvider.getSheet().chapters.length, questionNavDelegate);
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // Header, footer and tutor views are created later, in bindReport, so each one is themed
        // only once it exists.
        if (headerView != null)
        {
            NightModeHelper.applyTheme(headerView);
        }
        if (footerView != null)
        {
            NightModeHelper.applyTheme(footerView);
        }
        if (tutorView != null)
        {
            NightModeHelper.applyTheme(tutorView);
        }
    }
}
