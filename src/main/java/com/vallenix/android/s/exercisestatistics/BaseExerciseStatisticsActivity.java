/*
 * Shows a user's exercise counts as a bar chart by day or by week, with pull-to-refresh and
 * sharing, and serves as the base for concrete screens. Loading always goes through loadData2. It
 * clears the shared ExerciseStatistics store and picks a window of 31 day or week units around a
 * requested date. It fills what it can from the local ExerciseStatisticsTable cache, fetches the
 * remaining gap from GetExerciseStatisticsApi, and calls refreshChart. The title toggle switches
 * the mode and reloads, and its right button opens a share dialog that works through a lazily
 * built ShareAgent. barChartView is never assigned here, so a subclass must set it before the
 * first load.
 */
package com.vallenix.android.s.exercisestatistics;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.ToggleBackBar;
import com.vallenix.android.s.api.misc.GetExerciseStatisticsApi;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.data.misc.ExerciseStatisticsForApi;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.s.ui.misc.RegisterNowView;
import com.vallenix.android.uni.activity.base.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import info.client.app.R;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.ContentScrollHandler;
import unnamed.DateUtils;
import unnamed.ExerciseStatisticsTable;
import unnamed.FrogTracker;
import unnamed.Logger;
import unnamed.PageNameProvider;
import unnamed.PtrHelper;
import unnamed.RefreshHandler;
import unnamed.ShareListener;
import unnamed.ShareDialog;
import unnamed.SharedDataCache;
import unnamed.ShareInfoApi;
import unnamed.SubjectLogic;
import unnamed.TableRegistry;
import unnamed.TypeIdParams;
import unnamed.UserLogic;
import unnamed.CheckableTitleBarDelegate;
import unnamed.ViewId;

/**
 * Subclasses pick the starting mode through isShowDay and the shared subject through getSubjectId;
 * the defaults here are day mode and 0.
 */
public abstract class BaseExerciseStatisticsActivity extends BaseActivity {
    protected ExerciseStatisticsBarchartView barChartView;

    @ViewId(R.id.title_bar)
    protected ToggleBackBar titleBar;

    @ViewId(R.id.rotate_header_list_view_frame)
    protected PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Shared store of per-date statistics, keyed by date and mode; each loadData2 call clears it
     * before filling the new window.
     */
    protected ExerciseStatistics statistics = ExerciseStatistics.getInstance();
    protected ShareAgent shareAgent;
    /**
     * These two values size the load window: with 30 and 0, loadData2 leaves 31 units between the
     * oldest and newest date.
     */
    private final int maxLoadCount = 30;
    private final int defaultOffset = 0;

    @ViewId(R.id.register_now)
    private RegisterNowView registerNowView;

    // Deliberately does nothing for this screen.
    @Override
    protected final void logActivityEnter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with logTimingUrl in onDestroy, so the time spent on the page is recorded under
        // the name from getFrogPage.
        FrogTracker.getInstance().logTiming(getFrogPage(), "stay");
        initViews();
        // The first load is posted 200 ms later instead of running inline; it starts from today's
        // server date, in the mode from isShowDay, and may use cached rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData2(isShowDay(), getToday(), false);
            }
        }, 200);
    }

    @Override
    public final String getFrogPage() {
        // The page name depends on the concrete class: the overall screen reports DataStatistics
        // and any other subclass DataStatisticsSubject; the share callbacks and the register view
        // reuse this name.
        if (this instanceof ExerciseStatisticsActivity) {
            return "DataStatistics";
        } else {
            return "DataStatisticsSubject";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the share agent and its cached images when the activity is destroyed.
        releaseShareAgent();
        FrogTracker.getInstance().logTimingUrl(getFrogPage(), "stay");
    }

    /**
     * After this, the next share builds a new agent, and that agent's share request reads the
     * chart mode in force at that time.
     */
    final void releaseShareAgent() {
        if (shareAgent != null) {
            shareAgent.clearCachedImages();
            shareAgent = null;
        }
    }

    private CheckableTitleBarDelegate titleBarDelegate = new CheckableTitleBarDelegate() {
        @Override
        public void onRightClick(CheckedTextView t) {
            // A checked title means week mode, so the click is logged under /Week or /Day; the
            // dialog from showDialog is handed to shareCallback, which routes the chosen target to
            // the agent.
            FrogTracker.getInstance().logPhaseClick(getFrogPage() + (titleBar.isTitleChecked() ? "/Week" : "/Day"), "Share/all");
            shareCallback.setDialog(controller.showDialog(ShareDialog.class, null));
        }

        @Override
        public void onTitleCheckedChanged(boolean checked) {
            FrogTracker.getInstance().logPhaseEvent(getFrogPage(), checked ? "week" : "day");
            releaseShareAgent();
            // Unchecked means day mode; the reload starts from the first valid date of the new
            // mode, which is today or the start of the current week, and may use the cache.
            loadData2(!checked, getFirstValidDate(!checked), false);
        }
    };

    protected void initViews() {
        titleBar.setRightDrawableId(R.drawable.selector_bar_item_share);
        titleBar.setRightText(getString(R.string.share));
        titleBar.setTitleDrawableId(R.drawable.selector_btn_answer_count);
        titleBar.setDelegate(titleBarDelegate);
        // Checked stands for week, so the toggle starts checked only when isShowDay is false.
        titleBar.setTitleChecked(!isShowDay());

        PtrHelper.setup(ptrFrameLayout, this, new RefreshHandler() {
            @Override
            public void onRefreshBegin() {
                // Pull-to-refresh reloads the window around the chart's selected date in its
                // current mode; refreshNow true skips the cache, so the whole window comes from
                // the API.
                loadData2(barChartView.dayMode, barChartView.getSelectedDate(), true);
            }

            @Override
            public boolean canDoRefresh(View view) {
                return ContentScrollHandler.canScrollUp(view);
            }
        });
        registerNowView.setDelegate(pageNameProvider);
        // The register prompt is shown only to trial users.
        registerNowView.setVisibility(UserLogic.getInstance().isTrial() ? View.VISIBLE : View.GONE);
    }

    private PageNameProvider pageNameProvider = new PageNameProvider() {
        @Override
        public String getPageName() {
            return BaseExerciseStatisticsActivity.this.getFrogPage();
        }
    };

    /**
     * Starting mode for the first load and for the title toggle; returning false starts in week
     * mode.
     */
    protected boolean isShowDay() {
        return true;
    }

    /**
     * The base version only switches the chart's mode; ExerciseStatisticsActivity extends it to
     * rebuild its rows for the selected date.
     */
    protected void refreshChart(boolean showDayForBarChart) {
        Logger.debug(this);
        if (showDayForBarChart) {
            barChartView.setDayMode(true);
        } else {
            barChartView.setDayMode(false);
        }
    }

    protected int getToday() {
        // Today is taken from the cached server time, not the device clock.
        return DateUtils.toDate(SharedDataCache.getInstance().getServerTime());
    }

    /**
     * Returns the newest date a window may reach. In day mode that is today's server date. In week
     * mode the server time is walked back one day (86400000 ms) at a time until DateUtils reports
     * a week start.
     */
    static int getFirstValidDate(boolean isDayMode) {
        long now = SharedDataCache.getInstance().getServerTime();
        if (!isDayMode) {
            while (!DateUtils.isWeekStart(DateUtils.toDate(now))) {
                now -= 86400000L;
            }
        }
        return DateUtils.toDate(now);
    }

    /**
     * leftDate becomes the oldest end of the window and realDateFrom the newest end. After the
     * cache passes, the span between them is what is left to fetch, and refreshNow true skips the
     * cache.
     */
    protected final void loadData2(boolean isDayMode, int leftDate, boolean refreshNow) {
        statistics.clear();
        int dateUnitStep = isDayMode ? 1 : 7;
        int today = getFirstValidDate(isDayMode);
        new StringBuilder().append("loadData(), for date: ")
                .append(leftDate).append(" firstValidDate: ").append(today).append(" for day: ").append(isDayMode);
        Logger.debug(this);
        // Move the newest date towards the first valid date, then extend the oldest date back from the requested one
        int realDateFrom = leftDate;
        int displayedCount = 0;
        // The forward steps are capped at (30 - 0) / 2 = 15. In day mode, a request 5 days before
        // today steps 5 times to today; a request 100 days back stops after 15 steps, at 85 days
        // back.
        for (; realDateFrom < today && displayedCount < (maxLoadCount - defaultOffset) / 2; displayedCount++) {
            realDateFrom = DateUtils.addDays(realDateFrom, dateUnitStep);
        }
        // The loop below moves back off + 1 steps, so the window spans 31 units whatever
        // displayedCount is. With 5, leftDate goes from 5 to 31 days back; with 15, it goes from
        // 100 to 116 days back, against a newest end of 85.
        int off = maxLoadCount - displayedCount - defaultOffset;
        for (int i = off; i >= 0; --i) {
            leftDate = DateUtils.minusDays(leftDate, dateUnitStep);
        }
        if (!refreshNow) {
            final ExerciseStatisticsTable table = TableRegistry.getExerciseStatisticsTable(isDayMode);
            // An empty table skips both passes, so the whole window is fetched.
            if (!table.isEmpty()) {
                // Fill from the cache, newest first, until a date is missing
                for (; realDateFrom != leftDate; realDateFrom = DateUtils.minusDays(realDateFrom, dateUnitStep)) {
                    // Each pass stops at the first date with no cached rows. Only the range
                    // between the two stopping points is left to request, and if the first pass
                    // reaches leftDate nothing is fetched.
                    if (null == statistics.getStatistics(realDateFrom, isDayMode)) {
                        ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits = table.loadStatistics(
                                UserLogic.getInstance().getUserIdOrNull(), realDateFrom);
                        if (oneUnits != null) {
                            statistics.setStatisticsForDate(realDateFrom, oneUnits, false, isDayMode);
                        } else {
                            break;
                        }
                    }
                }
                // Fill from the cache, oldest first, until a date is missing
                for (; leftDate != realDateFrom; leftDate = DateUtils.addDays(leftDate, dateUnitStep)) {
                    if (null == statistics.getStatistics(leftDate, isDayMode)) {
                        ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits = table.loadStatistics(
                                UserLogic.getInstance().getUserIdOrNull(), leftDate);
                        if (oneUnits != null) {
                            statistics.setStatisticsForDate(leftDate, oneUnits, false, isDayMode);
                        } else {
                            break;
                        }
                    }
                }
            }
        }

        if (!(realDateFrom == leftDate || leftDate == realDateFrom)) {
            new StringBuilder().append("loadDataFromApi(), for date: ")
                    .append(realDateFrom).append(" for day: ").append(isDayMode);
            Logger.debug(this);
            // daysBetween counts days, so week mode divides by 7 to get a number of weeks; the
            // request starts at realDateFrom and runs newest first.
            int sum = DateUtils.daysBetween(leftDate, realDateFrom);
            final int realDateFromInLambda = realDateFrom;
            new GetExerciseStatisticsApi(realDateFrom, isDayMode ? sum : sum / 7,
                    isDayMode ? GetExerciseStatisticsApi.Type.DAY : GetExerciseStatisticsApi.Type.WEEK,
                    GetExerciseStatisticsApi.Order.DESC) {
                @Override
                protected void onSuccess(List<List<ExerciseStatisticsForApi>> listList) {
                    new StringBuilder().append("loadDataFromApi(), success for date: ").append(realDateFromInLambda).append(" for day: ").append(isDayMode);
                    Logger.debug(this);
                    int date = realDateFromInLambda;
                    int dateUnitStep = isDayMode ? 1 : 7;
                    // Each inner list covers one unit, in descending order from realDateFrom. In
                    // week mode, for example, the third list is stored at realDateFrom minus 14
                    // days.
                    for (int dateIter = 0; dateIter < listList.size(); dateIter++) {
                        ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits =
                                new ExerciseStatistics.SubjectStatisticsForOneUnit[listList.get(dateIter).size()];
                        for (int unitIter = 0; unitIter < listList.get(dateIter).size(); unitIter++) {
                            // Each API row becomes a unit for the subject found by its id,
                            // carrying that row's answer and correct counts.
                            oneUnits[unitIter] = ExerciseStatistics.generateCourseStatisticsForOneUnit(
                                    SubjectLogic.getInstance().getSubjectById(listList.get(dateIter).get(unitIter).getSubjectId()),
                                    listList.get(dateIter).get(unitIter).getAnswerCount(),
                                    listList.get(dateIter).get(unitIter).getCorrectCount());
                        }
                        // API results are stored with the flag true; rows from the cache use
                        // false.
                        statistics.setStatisticsForDate(date, oneUnits, true, isDayMode);
                        date = DateUtils.minusDays(date, dateUnitStep);
                    }
                    // The user may toggle the mode before the response arrives, so the chart is
                    // redrawn only if the loaded mode still matches the toggle (unchecked means
                    // day); the refresh spinner stops either way.
                    if (isDayMode == !titleBar.isTitleChecked()) {
                        refreshChart(isDayMode);
                    }
                    stopRefresh();
                }
            }.call(this);

        }
        // Runs at once with whatever the cache supplied, before any API response; a successful
        // fetch redraws again.
        refreshChart(isDayMode);

    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(ptrFrameLayout, R.color.bg_answer_count_stat);
    }

    protected final void stopRefresh() {
        // Ends the pull-to-refresh animation; the API success callback calls this.
        PtrHelper.refreshComplete(ptrFrameLayout);
    }

    protected final void disableRefresh() {
        // The chart delegate turns pull-to-refresh off and on through this pair.
        ptrFrameLayout.setEnabled(false);
    }

    protected final void enableRefresh() {
        ptrFrameLayout.setEnabled(true);
    }

    /**
     * Subject id sent with share requests; it is 0 unless a subclass overrides this.
     */
    protected int getSubjectId() {
        return 0;
    }

    private ShareAgent getShareAgent() {
        // Built on the first share and reused until releaseShareAgent clears it.
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {

                @Override
                protected String buildShareUrl(ShareInfo shareInfo) {
                    // The shared URL is the image URL from the fetched share info, or null when
                    // there is none.
                    return shareInfo != null ? shareInfo.getImageUrl() : null;
                }

                @Override
                protected ShareInfoApi createShareInfoRequest() {
                    // The share type follows the chart's mode at the time the request is built.
                    int type = barChartView.dayMode
                            ? GetExerciseStatisticsApi.Type.DAY.getType()
                            : GetExerciseStatisticsApi.Type.WEEK.getType();
                    int subject = getSubjectId();
                    String url = ApiUrls.getDailyStatSharesUrl();
                    TypeIdParams params = new TypeIdParams();
                    params.addParam("type", type);
                    params.addParam("subjectId", subject);
                    return new ShareInfoApi(url, params);
                }
            };
        }
        return shareAgent;
    }

    /**
     * Each callback keeps the listener's base behaviour through super, then passes this activity
     * to the shared agent for the chosen target.
     */
    ShareListener shareCallback = new ShareListener() {
        @Override
        public void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault(BaseExerciseStatisticsActivity.this);
        }

        @Override
        public void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode(BaseExerciseStatisticsActivity.this, false);
        }

        @Override
        public void onShareToWechatSession() {
            super.onShareToWechatSession();
            getShareAgent().shareToWechatSession(BaseExerciseStatisticsActivity.this, false);
        }

        @Override
        public void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline(BaseExerciseStatisticsActivity.this, false);
        }

        @Override
        public void onShareTextOrImage(String extraContent, String weiboImagePath) {
            super.onShareTextOrImage(extraContent, weiboImagePath);
            getShareAgent().shareTextOrImage(BaseExerciseStatisticsActivity.this, extraContent, weiboImagePath);
        }

        @Override
        public void onShareTitledImage(String shareTitle, String fullImagePath) {
            super.onShareTitledImage(shareTitle, fullImagePath);
            getShareAgent().shareTitledImage(BaseExerciseStatisticsActivity.this, shareTitle, fullImagePath);
        }

        @Override
        public String getFrogPage() {
            // Adds /Week or /Day to the page name, matching the share click logged in
            // onRightClick.
            return BaseExerciseStatisticsActivity.this.getFrogPage() + (titleBar.isTitleChecked() ? "/Week" : "/Day");
        }
    };
}
