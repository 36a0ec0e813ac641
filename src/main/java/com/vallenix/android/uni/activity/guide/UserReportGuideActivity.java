/*
 * Three-page guide for the user report. Only the last page has a button callback, and that
 * callback opens UserReportActivity for the screen's course.
 */
package com.vallenix.android.uni.activity.guide;

import com.vallenix.android.s.activity.practice.UserReportActivity;

import info.o2147.zfd903g.R;

import unnamed.GuideCallback;
import unnamed.GuideFragment;
import unnamed.NamedPageFragment;
import unnamed.Navigator;
import unnamed.UserPrefs;

@Deprecated
public class UserReportGuideActivity extends BaseGuideActivity {
    @Override
    protected final NamedPageFragment[] createPages() {
        // Three pages give the indicator three dots, and swiping moves the highlight.
        GuideFragment[] guidePages = new GuideFragment[3];
        guidePages[0] = GuideFragment.newInstance(R.drawable.user_report_guide_1,
                R.string.forecast_score, R.string.user_report_guide_forecast_desc, 0);
        guidePages[1] = GuideFragment.newInstance(R.drawable.user_report_guide_2,
                R.string.forecast_distribution, R.string.user_report_guide_forecast_distribution_desc, 0);
        GuideFragment lastPage = GuideFragment.newInstance(R.drawable.user_report_guide_3,
                R.string.user_report_guide_more_desc, 0, R.string.user_report_guide_lets_go);
        // Pages 0 and 1 have no callback, so only the last page can leave the guide.
        lastPage.callback = new GuideCallback() {
            @Override
            public final void onContinue(boolean isLetsGo) {
                // Only the lets-go choice marks the guide seen; either choice opens the report for
                // the course from getContextCourseId().
                if (isLetsGo) {
                    UserPrefs.getInstance();
                    UserPrefs.markUserReportGuideSeen();
                }
                Navigator.startCourseActivity(UserReportGuideActivity.this, UserReportActivity.class,
                        getContextCourseId());
                // Removes the guide from the back stack once the report has been started.
                finish();
            }
        };
        guidePages[2] = lastPage;
        return guidePages;
    }
}
