/*
 * Shows a per-course score report. onCreate turns sharing off, registers the forecast view's magic
 * items with the scroll view's update callback, and takes whatever report the sheet already holds.
 * It then starts loader 2, which fetches a fresh report behind a progress dialog and calls
 * bindReport on success. When a report was already held, it also requests report metadata, merges
 * it into that report and saves it back to the sheet. The share button opens a dialog whose
 * choices go through one lazily built ShareAgent, which onDestroy releases.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.common.ui.magic.MagicScrollView;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.practice.UserReport;
import com.vallenix.android.s.data.practice.UserReportMeta;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.s.ui.report.ReportTrendView;
import com.vallenix.android.s.ui.report.UserReportExerciseView;
import com.vallenix.android.s.ui.report.UserReportForecastView;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.ui.HeaderTipView;
import com.vallenix.android.uni.ui.bar.ShareBar;

import info.o2147.zfd903g.R;

import unnamed.AppController;
import unnamed.ApiLoader;
import unnamed.BaseDialogFragment;
import unnamed.CheckedTextSelect;
import unnamed.ContextPresenter;
import unnamed.CourseManager;
import unnamed.DateUtils;
import unnamed.DefaultProgressPrompt;
import unnamed.DistData;
import unnamed.FrogTracker;
import unnamed.Magic;
import unnamed.MagicUpdater;
import unnamed.ShareListener;
import unnamed.ShareInfoApi;
import unnamed.ShareDialog;
import unnamed.SheetFactory;
import unnamed.StringUtils2;
import unnamed.TrendData;
import unnamed.TypeIdParams;
import unnamed.ExerciseUrls;
import unnamed.UserLogic;
import unnamed.UserReportMetaApi;
import unnamed.ViewId;

/**
 * 成绩报表页.
 */
public class UserReportActivity extends CourseOrSubjectActivity {
    @ViewId(R.id.magic_scroll_view)
    MagicScrollView magicScrollView;
    @ViewId(R.id.header_tip_view)
    HeaderTipView headerTipView;
    @ViewId(R.id.report_bar)
    ShareBar shareBar;
    @ViewId(R.id.user_report_forecast_view)
    UserReportForecastView forecastView;
    @ViewId(R.id.text_timestamp)
    TextView timestampView;

    /**
     * The report being shown. The loader's cached-data and result callbacks, the metadata callback
     * and bindReport all read or replace this one field, and it can still be null before the first
     * load.
     */
    UserReport report;
    /**
     * Created on first use by getShareAgent and reused for every share action; onDestroy clears
     * its cached images and nulls it.
     */
    ShareAgent shareAgent;

    /* 分享按钮回调 */
    private CheckedTextSelect shareDelegate = new CheckedTextSelect() {
        @Override
        public void onCheck() {
            // The click is logged before the dialog opens. The dialog is then handed to
            // shareCallback, so the share choices below act on the dialog that was actually shown.
            FrogTracker.getInstance().logCourseClick(getCourseId(), "HomePage/Score", "Share/all");
            shareCallback.setDialog(controller.showDialog(ShareDialog.class, null));
        }
    };
    /* 分享选项回调 */
    ShareListener shareCallback = new ShareListener() {
        @Override
        public void onShareTextOrImage(String packageName, String className) {
            // Each override runs the ShareListener default first, then forwards the same arguments
            // to the shared agent with this activity as context.
            super.onShareTextOrImage(packageName, className);
            getShareAgent().shareTextOrImage(UserReportActivity.this, packageName, className);
        }

        @Override
        public void onShareTitledImage(String title, String imagePath) {
            super.onShareTitledImage(title, imagePath);
            getShareAgent().shareTitledImage(UserReportActivity.this, title, imagePath);
        }

        @Override
        public void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault(UserReportActivity.this);
        }

        @Override
        public void onShareToWechatSession() {
            super.onShareToWechatSession();
            // The WeChat session, WeChat timeline and Qzone variants all pass true to the agent,
            // unlike the text, image and default shares.
            getShareAgent().shareToWechatSession(UserReportActivity.this, true);
        }

        @Override
        public void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline(UserReportActivity.this, true);
        }

        @Override
        public void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode(UserReportActivity.this, true);
        }

        @Override
        public String getFrogPage() {
            // Must match the activity's getFrogPage so share events log under the same page.
            return "HomePage/Score";
        }
    };

    @Override
    public final String getFrogPage() {
        return "HomePage/Score";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_user_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sharing stays off until bindReport has a report; it is then turned on only if that
        // report has a forecast score.
        shareBar.setShareEnabled(false);
        shareBar.setDelegate(shareDelegate);

        // 注册 magic 视图到滚动回调, 避免重复添加
        final Magic[] magics = forecastView.getMagics();
        // Registers each magic item at most once, even if the callback's list already holds it or
        // getMagics repeats an item.
        for (final Magic mv : magics) {
            MagicUpdater scrollCallback = magicScrollView.scrollCallback;
            if (!scrollCallback.magicItems.contains(mv)) {
                scrollCallback.magicItems.add(mv);
            }
        }

        // Whatever report the sheet already holds is read before the loader starts. The loader
        // serves it as cached data, and only its presence decides below whether metadata is
        // requested.
        report = SheetFactory.getInstance().createSheet(getCourseId()).getReport();
        // Loader id 2 is tied to this activity's loader manager, and savedInstanceState is passed
        // through as its arguments.
        getSupportLoaderManager().initLoader(2, savedInstanceState, new ApiLoader() {
            @Override
            protected Object loadData() {
                // Asks a fresh sheet for the same course to fetch the report and casts the result
                // to UserReport.
                return (UserReport) SheetFactory.getInstance().createSheet(getCourseId())
                        .execute(null);
            }

            @Override
            protected Object getCachedData() {
                return report;
            }

            @Override
            protected void onResult(Object data) {
                // Replaces the field with the loaded report, which onLoadSucceeded then binds.
                report = (UserReport) data;
            }

            @Override
            protected ContextPresenter getHost() {
                return controller;
            }

            @Override
            protected Class<? extends BaseDialogFragment> getFragmentClass() {
                return null;
            }

            @Override
            protected void onLoadStart() {
                controller.showDialog(DefaultProgressPrompt.class, null);
            }

            @Override
            protected void onLoadResultFlag(boolean loaded) {
                // The progress dialog from onLoadStart is dismissed whatever the loaded flag says.
                controller.dismissDialog(DefaultProgressPrompt.class);
            }

            @Override
            protected void onLoadSucceeded() {
                bindReport(report);
            }
        });

        // 加载成绩报表的元数据
        if (report != null) {
            int courseId = getCourseId();
            // Requested with the current user id, which UserLogic may return as null.
            new UserReportMetaApi(courseId, UserLogic.getInstance().getUserIdOrNull()) {
                @Override
                protected void onSuccess(Object o) {
                    UserReportMeta data = (UserReportMeta) o;
                    super.onSuccess(data);
                    // The report is checked again because the loader's onResult may have replaced
                    // the field, possibly with null, while the request was in flight.
                    if (report != null) {
                        // Merges the metadata into the live report and then saves it through a new
                        // sheet for the current course, so the stored copy carries the metadata
                        // too.
                        report.set(data);
                        SheetFactory sheetFactory = SheetFactory.getInstance();
                        int currentCourseId = getCourseId();
                        UserReport savedReport = report;
                        if (savedReport != null) {
                            sheetFactory.createSheet(currentCourseId).saveReport(savedReport);
                        }
                    }
                }
            }.call(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes destruction work when no share was ever made, because the agent is
        // only created on first use.
        if (shareAgent != null) {
            shareAgent.clearCachedImages();
            shareAgent = null;
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground((View) timestampView, R.color.bg_report_timestamp);
        ThemePlugin.getInstance().applyTextColor(timestampView, R.color.text_report_timestamp);
    }

    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {
                @Override
                protected ShareInfoApi createShareInfoRequest() {
                    final int courseId = getCourseId();
                    // Share info is requested for the current course with the type id params built
                    // from byte 0.
                    return new ShareInfoApi(courseId, new TypeIdParams((byte) 0));
                }

                @Override
                protected String buildShareUrl(ShareInfo shareInfo) {
                    final int courseId = getCourseId();
                    // Builds the share link from the course id and the shared id returned in the
                    // share info.
                    return ExerciseUrls.getShareUrl(courseId, shareInfo.getSharedId());
                }
            };
        }
        return shareAgent;
    }

    private void bindReport(UserReport report) {
        // The share bar is enabled only when the report has a forecast score.
        shareBar.setShareEnabled(report.hasForcastScore());

        final UserInfo userInfo = UserLogic.getInstance().getUserInfo();
        final Course course = CourseManager.getInstance().getCourse(getCourseId());
        // 顶部提示条
        final String tip = fillHeaderTip(userInfo, course);
        // An empty or null tip hides the header completely. See fillHeaderTip for the cases that
        // yield null.
        if (StringUtils2.isEmpty(tip)) {
            headerTipView.setVisibility(View.GONE);
        } else {
            headerTipView.setTip(tip, R.color.bg_102, R.color.text_018);
            headerTipView.setVisibility(View.VISIBLE);
        }

        // 预估趋势折线
        ReportTrendView trendView = forecastView.trendView;
        // The same full mark scales both the trend data and the trend axis, so the line and its
        // axis share one range.
        TrendData trendData = new TrendData(report.getFullMark(), report.getTrends());
        trendView.drawTrend(trendData);
        trendView.currentTrend = null;
        trendView.pendingTrend = trendData;
        forecastView.trendAxis.setMaxValue(report.getFullMark(), false);
        // 预估分数分布
        if (report.getSigma() > 0.0) {
            forecastView.graphDistContainer.setVisibility(View.VISIBLE);
            forecastView.distView.setData(new DistData(report.getFullMark(),
                    (float) report.getForecastScore(), (float) report.getAvgForecastScore(),
                    (float) report.getSigma()), false);
            forecastView.distAxis.setMaxValue(report.getFullMark(), false);
        } else {
            forecastView.graphDistContainer.setVisibility(View.GONE);
        }
        // 预测分数
        if (report.hasForcastScore()) {
            forecastView.forecastContainer.setVisibility(View.VISIBLE);
            forecastView.forecastEmptyView.setVisibility(View.GONE);
            // The forecast is rounded to the nearest integer, for example 87.5 becomes 88. The
            // text beside it shows a slash, the full mark and the unit string, for example "/150"
            // followed by that unit.
            int forecastScore = (int) Math.round(report.getForecastScore());
            forecastView.forecastView.animateToValue(forecastScore, false);
            forecastView.fenView.setText(String.format("/%d%s", Integer.valueOf(report.getFullMark()),
                    forecastView.getResources().getString(R.string.fen)));
        } else {
            // INVISIBLE keeps the forecast container's space in the layout while the empty view is
            // shown in its place.
            forecastView.forecastContainer.setVisibility(View.INVISIBLE);
            forecastView.forecastEmptyView.setVisibility(View.VISIBLE);
        }
        // 去年数据
        if (report.getLastYearText() != null) {
            forecastView.maxDoneLastYearView.setText("\u2022 " + report.getLastYearText()
                    + "\u5168\u7ad9\u6700\u9ad8\u7b54\u9898\u91cf\u4e3a"
                    + Integer.toString(report.getLastYearMaxQuestionCount()) + "\u9053");
            forecastView.maxScoreLastYearView.setText("\u2022 " + report.getLastYearText()
                    + "\u5168\u7ad9\u6700\u9ad8\u5206\u4e3a"
                    + Integer.toString((int) report.getLastYearMaxScore()));
            forecastView.maxScoreLastYearView.setVisibility(View.VISIBLE);
            forecastView.maxDoneLastYearView.setVisibility(View.VISIBLE);
        } else {
            forecastView.maxDoneLastYearView.setVisibility(View.GONE);
            forecastView.maxScoreLastYearView.setVisibility(View.GONE);
        }
        // 分数排名
        int maxForecastScore = report.hasMaxForecastScore()
                ? (int) Math.round(report.getMaxForecastScore()) : MagicIntView.NO_NUMBER;
        forecastView.maxForecastView.animateToValue(maxForecastScore, false);
        // Same rule as above: a missing rank becomes MagicIntView.NO_NUMBER.
        int scoreRankIndex = report.hasScoreRankIndex() ? report.getScoreRankIndex() : MagicIntView.NO_NUMBER;
        forecastView.rankView.animateToValue(scoreRankIndex, false);
        forecastView.totalCountView.animateToValue(report.getTotalUserCount(), false);
        // 练习统计, 时长按秒/分钟/小时显示
        forecastView.checkinCountStatItem.setValue(report.getExerciseDay());
        String timeUnit = forecastView.getContext().getString(R.string.second);
        int exerciseTime = report.getExerciseTime();
        // The duration is in seconds. Above 3600 it is shown in rounded hours (5400 becomes 2);
        // from 61 to 3600 in rounded minutes (3600 becomes 60, 90 becomes 2); 60 or less stays in
        // seconds.
        if (exerciseTime > 3600L) {
            timeUnit = forecastView.getContext().getString(R.string.hour);
            exerciseTime = Math.round(exerciseTime / 3600.0F);
        } else if (exerciseTime > 60L) {
            timeUnit = forecastView.getContext().getString(R.string.minute);
            exerciseTime = Math.round(exerciseTime / 60.0F);
        }
        forecastView.answerTimeStatItem.unitView.setText(timeUnit);
        forecastView.answerTimeStatItem.setValue(exerciseTime);
        forecastView.exerciseCountStatItem.setValue(report.getExerciseCount());
        // 答题数排名
        UserReportExerciseView exerciseView = forecastView.exerciseView;
        exerciseView.answerCountView.animateToValue(report.getAnswerCount(), false);
        exerciseView.maxAnswerCountView.animateToValue(report.getMaxQuestionCount(), false);
        int countRankIndex = report.hasCountRankIndex() ? report.getCountRankIndex() : MagicIntView.NO_NUMBER;
        exerciseView.rankView.animateToValue(countRankIndex, false);
        exerciseView.totalCountView.animateToValue(report.getTotalUserCount(), false);
        // The correct rate is a percentage of answered questions computed in float, for example 45
        // correct out of 60 gives 0.75 × 100 = 75.
        int correctRate = Math.round((float) report.getCorrectCount() / report.getAnswerCount() * 100.0F);
        exerciseView.correctRateView.animateToValue(correctRate, false);

        // 更新时间
        String timeStamp = getString(R.string.user_report_created_time, DateUtils.formatDateTime(report.getUpdatedTime()));
        // 当前 quiz 的统计范围
        final UserInfo.Quiz quiz = userInfo != null && userInfo.getCurrentInfo() != null
                ? userInfo.getCurrentInfo().getQuiz() : null;
        if (quiz != null) {
            timeStamp += '\n' + getString(R.string.user_report_quiz_range, quiz.getName());
        }
        timestampView.setText(timeStamp);

        // Posted so it runs after layout, when the header tip's height is known. A visible tip is
        // scrolled out of view by its height; otherwise no scroll is made and the scroll
        // callback's update is called directly.
        magicScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (headerTipView.getVisibility() == View.VISIBLE) {
                    magicScrollView.scrollTo(0, headerTipView.getHeight());
                } else {
                    magicScrollView.scrollCallback.update();
                }
            }
        });
    }

    /**
     * 生成报表顶部的提示信息
     */
    private String fillHeaderTip(UserInfo userInfo, Course course) {
        // Returns null, which hides the tip, when there is no user info.
        if (userInfo == null) {
            return null;
        }
        final int resId;
        // isGaozhong picks which of the two tip formats is used; both take the course name and
        // then the quiz string.
        if (userInfo.isGaozhong()) {
            resId = R.string.tip_report_with_quiz;
        } else {
            resId = R.string.tip_report_with_quiz_chuzhong;
        }
        String quizStr = null;
        if (userInfo.getCurrentInfo() != null && userInfo.getCurrentInfo().getQuiz() != null) {
            quizStr = userInfo.getCurrentInfo().getQuiz().toString();
        }
        String courseName = null;
        if (course != null) {
            courseName = course.getName();
        }
        String headerTip = null;
        // The tip is built only when both the quiz string and the course name are non-empty; if
        // either is missing the result stays null.
        if (!StringUtils2.isEmpty(quizStr) && !StringUtils2.isEmpty(courseName)) {
            headerTip = getString(resId, courseName, quizStr);
        }
        return headerTip;
    }
}
