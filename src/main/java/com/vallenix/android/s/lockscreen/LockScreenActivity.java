/*
 * Shows one question over the lock screen in a ViewPager with a question page and an unlock page.
 * onCreate parses the question from the intent and finishes at once if that fails; otherwise it
 * builds the pager, opens on the question page and finishes once the unlock page is selected. The
 * question fragment is captured in onFragmentAttached, and a global layout listener waits until
 * that fragment and its question panel both exist before binding the question a single time.
 */
package com.vallenix.android.s.lockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import unnamed.FrogTracker;
import unnamed.JsonParser;
import unnamed.LockScreenFragment;
import unnamed.Logger;
import unnamed.PageFactory;

/**
 * The lock-screen quiz, shown over the keyguard with the question from the "question" extra
 * (JSON). A right answer closes it; swiping to the empty page unlocks without answering.
 */
public class LockScreenActivity extends BaseActivity {
    private ViewPager pager;
    private QuestionWithSolution question;
    private LockScreenFragment questionFragment;

    /**
     * Only the position equal to the QUESTION ordinal gets a LockScreenFragment; every other
     * position gets an empty Fragment, which is the page whose selection unlocks.
     */
    private final PageFactory pageFactory = new PageFactory() {
        @Override
        public Fragment createFragment(int position) {
            if (position == LockScreenPagerAdapter.PageType.QUESTION.ordinal()) {
                return new LockScreenFragment();
            }
            return new Fragment();
        }
    };

    @Override
    protected int getLayoutId() {
        // The content view is the pager set in onCreate, so no layout id is given here.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard and
        // FLAG_DISMISS_KEYGUARD dismisses a non-secure keyguard; both are added before any content
        // is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        try {
            // Any exception from parsing is logged and leaves question null, which the next check
            // handles.
            question = JsonParser.parse(getIntent().getStringExtra("question"), QuestionWithSolution.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        // With no question there is nothing to show, so the activity closes and the return keeps
        // the pager, the listeners and the enter event from being set up.
        if (question == null) {
            finish();
            return;
        }
        pager = new ViewPager(this);
        // The pager is created in code and has no id until one is generated here; fragments hosted
        // in a view are placed by that view's id.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new LockScreenPagerAdapter(getSupportFragmentManager(), pageFactory));
        // The page order comes from the ordinals of LockScreenPagerAdapter.PageType, so the pager
        // opens on the question page.
        pager.setCurrentItem(LockScreenPagerAdapter.PageType.QUESTION.ordinal());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the unlock page logs an unlock click before the activity finishes.
                if (position == LockScreenPagerAdapter.PageType.UNLOCK.ordinal()) {
                    FrogTracker.getInstance().logClickDeferrable("LockScreen", "unlock", false);
                    finish();
                }
            }
        });
        // The pager creates its pages during layout, so the question is bound after the first one.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Both checks are needed: the fragment is stored when it attaches, but its
                // questionPanel can still be null until its view exists, and showQuestion uses the
                // panel.
                if (questionFragment != null && questionFragment.questionPanel != null) {
                    // The listener removes itself before binding, so the question is bound only
                    // once although layout passes repeat.
                    pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    showQuestion(questionFragment);
                    // The fragment's time is updated right after the question is bound.
                    questionFragment.updateTime();
                }
            }
        });
        // Logged only when a question was parsed, since the early return skips it.
        FrogTracker.getInstance().logEventDeferrable("LockScreen", "enter", false);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
        super.onFragmentAttached(fragment, savedInstanceState);
        if (fragment instanceof LockScreenFragment) {
            questionFragment = (LockScreenFragment) fragment;
        }
    }

    /**
     * Needs a non-null questionPanel, which the layout listener checks before calling. The
     * solution and the panel delegate are set before bindQuestion, and the accessory options and
     * answer state are updated after it.
     */
    private void showQuestion(LockScreenFragment fragment) {
        fragment.solution = question;
        fragment.questionPanel.setDelegate(fragment.panelDelegate);
        fragment.questionPanel.bindQuestion(0L, question, "", 0, 1, QuestionPanel.Mode.QUESTION, false, -1);
        fragment.showAccessoryOptions(question);
        fragment.updateAnswerState();
    }

    /**
     * Overrides without calling super, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
        // The quiz stays until it is answered or swiped away.
    }
}
