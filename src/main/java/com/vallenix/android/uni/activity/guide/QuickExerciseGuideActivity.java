/*
 * One-page guide for quick practice. Its button records that the guide was seen when chosen and
 * starts an exercise for the screen's course.
 */
package com.vallenix.android.uni.activity.guide;

import com.vallenix.android.uni.api.question.CreateExerciseApi;

import info.o2147.zfd903g.R;

import unnamed.Navigator;
import unnamed.GuideCallback;
import unnamed.GuideFragment;
import unnamed.NamedPageFragment;
import unnamed.UserPrefs;

public class QuickExerciseGuideActivity extends BaseGuideActivity {
    @Override
    protected final NamedPageFragment[] createPages() {
        // A single page means BaseGuideActivity hides the page indicator.
        GuideFragment[] guidePages = new GuideFragment[1];
        GuideFragment page = GuideFragment.newInstance(0, R.string.home_quick_practice,
                R.string.quick_guide_desc, R.string.quick_guide_lets_go);
        page.callback = new GuideCallback() {
            @Override
            public final void onContinue(boolean isLetsGo) {
                // Only the lets-go choice marks the guide seen; either choice starts the exercise
                // with the course from getContextCourseId(), then closes the guide.
                if (isLetsGo) {
                    UserPrefs.getInstance();
                    UserPrefs.markQuickExerciseGuideSeen();
                }
                Navigator.startExercise(
                        QuickExerciseGuideActivity.this,
                        getContextCourseId(),
                        CreateExerciseApi.CreateExerciseForm.genKeypointForm(0),
                        1);
                // Closing the guide keeps it out of the back stack, so back from the exercise does
                // not reopen it.
                finish();
            }
        };
        guidePages[0] = page;
        return guidePages;
    }
}
