/*
 * Browses the questions of one keypoint, parsed from the keypoint intent extra, with a right-side
 * sliding solution panel that can be dragged open only on the last page. On pause the current
 * index is stored in the browse progress table under the user, course, solution type and keypoint,
 * and getProgressIndex reads it back as the start index after loading. Each selection or scroll
 * updates the sliding menu, which decides whether the menu takes touches and whether the inner
 * pager's swipes are ignored by it. The panel's action clears the checked states and, since
 * isReloadRequired returns false, returns the pager to its first item.
 */
package com.vallenix.android.s.question.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.uni.ui.question.SolutionSlidingView;
import com.slidingmenu.lib.SlidingMenu;

import info.app.client.R;

import unnamed.BrowseProgressTable;
import unnamed.FragmentOwner;
import unnamed.InputTagUtils;
import unnamed.IntRowMapper;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.MenuClosedListener;
import unnamed.MenuOpenedListener;
import unnamed.NightModeHelper;
import unnamed.QuestionMoreDialog;
import unnamed.QuestionPagerFragment;
import unnamed.QuestionSolutionFragment;
import unnamed.SimpleUserManager;
import unnamed.SlidingMenuActivity;
import unnamed.SolutionController;
import unnamed.SolutionSlidingCallback;
import unnamed.TableRegistry;

public abstract class KeypointBrowseActivity extends QuestionIdBrowseActivity implements SlidingMenuActivity {
    private SimpleUserManager userManager = SimpleUserManager.getInstance();
    public Keypoint keypoint;
    /** Turns the pager to a chosen question index. */
    protected final unnamed.IndexListener restoreListener = new KeypointQuestionSelector(this);
    /**
     * Set before a restart so the following onPause saves index 0 instead of the current one;
     * onPause resets it.
     */
    boolean restarting;
    SlidingMenu slidingMenu;
    private SolutionSlidingView solutionPanel;
    private SolutionSlidingCallback slidingMenuCallback = new SolutionSlidingCallback() {
        @Override
        public final void onAction() {
            boolean isReloadRequired = isReloadRequired();
            KeypointBrowseActivity.this.slidingMenu.showContent();
            // The array is emptied, not nulled, so loadCheckedStates does not reseed it and each
            // id reads unchecked until setChecked puts it again.
            if (KeypointBrowseActivity.this.checkedStates != null) {
                KeypointBrowseActivity.this.checkedStates.clear();
            }
            if (isReloadRequired) {
                KeypointBrowseActivity.this.restarting = true;
                // The new instance gets the course id, the keypoint as JSON and the from extra (-1
                // when absent), so its loadKeypoint can parse the same keypoint.
                Intent intent = new Intent(KeypointBrowseActivity.this, KeypointBrowseActivity.this.getClass());
                intent.putExtra("course_id", KeypointBrowseActivity.this.getCourseId());
                KeypointBrowseActivity.this.keypoint.getId();
                intent.putExtra("keypoint", KeypointBrowseActivity.this.keypoint.writeJson());
                intent.putExtra("from", KeypointBrowseActivity.this.getIntent().getIntExtra("from", -1));
                KeypointBrowseActivity.this.startActivity(intent);
                KeypointBrowseActivity.this.finish();
            } else {
                // Without a reload the panel is closed and the outer pager goes back to its first
                // item.
                KeypointBrowseActivity.this.viewPager.setCurrentItem(0);
            }
        }
    };

    protected abstract String getSectionType();

    /**
     * Part of the progress row key, so each solution type keeps its own progress for a keypoint.
     */
    protected abstract String getSolutionType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The sliding menu is built only when the keypoint parses. Otherwise the base setup
        // still runs and the activity finishes.
        if (loadKeypoint()) {
            // The base setup and loader start first; the sliding menu is built after it.
            super.onCreate(savedInstanceState);
            this.solutionPanel = new SolutionSlidingView(this);
            this.slidingMenu = new SlidingMenu(this);
            this.slidingMenu.setMode(SlidingMenu.RIGHT);
            // Touch starts disabled; updateSlidingMenu turns on full-screen touch only on the last
            // page.
            this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            this.slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            this.slidingMenu.setFadeDegree(0.6f);
            this.slidingMenu.attachToActivity(this, 1, NightModeHelper.getColor(this, R.color.bg_003));
            this.slidingMenu.setMenu(this.solutionPanel);
            this.slidingMenu.setOnOpenedListener(new MenuOpenedListener() {
                @Override
                public final void onOpened() {
                    // Caching is on while the menu is open and off when it closes, matching the
                    // pager's touch handling.
                    InputTagUtils.setCachingEnabled(true);
                }
            });
            this.slidingMenu.setOnClosedListener(new MenuClosedListener() {
                @Override
                public final void onClosed() {
                    InputTagUtils.setCachingEnabled(false);
                }
            });
            return;
        }
        super.onCreate(savedInstanceState);
        // A keypoint that fails to parse still runs the base setup, then finishes.
        finish();
    }

    protected static boolean isReloadRequired() {
        return false;
    }

    @Override
    public final SlidingMenu getSlidingMenu() {
        return this.slidingMenu;
    }

    public boolean loadKeypoint() {
        try {
            // Returns false when parsing throws or yields null.
            this.keypoint = JsonParser.parse(getIntent().getStringExtra("keypoint"), Keypoint.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
            return false;
        }
        return this.keypoint != null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        int currentIndex = this.restarting ? 0 : getCurrentIndex();
        // Progress is saved only once the adapter exists, so a screen that never loaded keeps its
        // earlier row.
        if (this.pagerAdapter != null && this.keypoint != null) {
            SimpleUserManager userManager = this.userManager;
            int courseId = getCourseId();
            String solutionType = getSolutionType();
            int id = this.keypoint.getId();
            TableRegistry.getBrowseProgressTable().saveProgress(userManager.getUserId(), courseId, solutionType, id, currentIndex);
        }
        this.restarting = false;
    }

    @Override
    public int getProgressIndex() {
        int index;
        // Overrides the savedIndex default; with no keypoint, or no stored row for this user,
        // course, type and keypoint, it returns 0.
        if (this.keypoint == null) {
            index = 0;
        } else {
            SimpleUserManager userManager = this.userManager;
            int courseId = getCourseId();
            String solutionType = getSolutionType();
            int id = this.keypoint.getId();
            BrowseProgressTable browseProgressTable = TableRegistry.getBrowseProgressTable();
            int userId = userManager.getUserId();
            Integer progress = browseProgressTable.queryOne(
                    browseProgressTable.selectColumnsWhere("progress", BrowseProgressTable.equalsClause(new String[]{"userId", "courseId", "type", "keypointId"})),
                    new IntRowMapper(), new Object[]{userId, courseId, solutionType, id});
            index = progress == null ? 0 : progress.intValue();
        }
        return index;
    }

    @Override
    protected void onQuestionSelected(int index) {
        super.onQuestionSelected(index);
        updateSlidingMenu();
    }

    @Override
    public final void onQuestionScrolled(int index, boolean lastPage) {
        super.onQuestionScrolled(index, lastPage);
        updateSlidingMenu();
    }

    private void updateSlidingMenu() {
        // Checked on each selection and scroll, so touch mode follows the current page.
        if (isSlidingMenuEnabled()) {
            this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            SolutionSlidingCallback solutionSlidingCallback = this.slidingMenuCallback;
            SolutionSlidingView.setCallback(this.solutionPanel, solutionSlidingCallback);
            this.solutionPanel.setContent(getSectionType(), SolutionSlidingView.Mode.BROWSE, getIntent().getIntExtra("from", 0));
            Fragment fragment = this.pagerAdapter.createFragment(this.viewPager);
            if (fragment instanceof QuestionPagerFragment) {
                FbViewPager fbViewPager = ((QuestionPagerFragment) fragment).pager;
                if (fbViewPager != null) {
                    // The inner pager stays an ignored view until it reaches the last question;
                    // with 5 ids it is removed only at position 4, so earlier swipes move between
                    // questions and only the last lets a swipe open the menu.
                    if (((QuestionPagerFragment) fragment).getCurrentPosition() == getQuestionIds().size() - 1) {
                        this.slidingMenu.removeIgnoredView(fbViewPager);
                    } else {
                        this.slidingMenu.addIgnoredView(fbViewPager);
                    }
                }
            }
        } else {
            this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    @Override
    public final boolean isSlidingMenuEnabled() {
        // True only when the outer pager is on its last item and there are at least two items.
        return isLastPage(this.viewPager.getCurrentItem());
    }

    public boolean isLastPage(int index) {
        boolean lastPage = false;
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            // A single-page adapter never counts as last, so one page never enables the menu.
            if (index == count - 1 && count > 1) {
                lastPage = true;
            }
        }
        return lastPage;
    }

    @Override
    public final Fragment createFragment(int questionIndex, boolean isDefaultChecked, SolutionController controller, long exerciseId) {
        return QuestionSolutionFragment.newInstance(questionIndex, isDefaultChecked, controller, exerciseId);
    }

    @Override
    public final void bindFragment(Fragment fragment) {
        if (fragment instanceof QuestionSolutionFragment) {
            ((QuestionSolutionFragment) fragment).controller = ((FragmentOwner) fragment.getParentFragment()).controller;
        }
    }

    /**
     * The bar's More button calls this with its x position; it opens the more dialog for the current
     * question (page changes reach onQuestionSelected, not this method).
     */
    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The dialog is for the current question; position is only passed on in the dialog
        // arguments.
        int questionId = getQuestionId(getCurrentIndex());
        Bundle createDefaultArgs = QuestionMoreDialog.createDefaultArgs(getCourseId(), questionId, position, -1, getFrogPage());
        this.controller.showDialog(QuestionMoreDialog.class, createDefaultArgs);
    }
}
