/*
 * Shows the marked questions under one keypoint of a course and lets the user filter them.
 * onCreate parses the keypoint from the intent's JSON and finishes the activity if parsing throws.
 * Otherwise it restores the saved filter for this course and keypoint, sets up the title bar and
 * its touch and scroll listeners, and loads the list. filterType is shared with
 * KeypointFilterDelegate; onPause saves it and onResume refreshes the course and resumes the list.
 * "got_question" broadcasts are passed on to the list view.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallenix.android.common.data.FrogData;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.frog.SubjectFrogData;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.QKeypoint;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsListView;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;

import info.app.main.R;

import unnamed.CheckedTextBase;
import unnamed.FilterDelegate;
import unnamed.FrogTracker;
import unnamed.MarkedQuestionSubjectIdProvider;
import unnamed.JsonParser;
import unnamed.KeypointCacheUtil;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.MarkedQuestionFilter;
import unnamed.ScreenDimens;
import unnamed.SubjectLogic;
import unnamed.UniPrefStore;
import unnamed.ViewId;

public class KeypointMarkedQuestionsActivity extends CourseOrSubjectActivity implements MarkedQuestionFilter, MarkedQuestionSubjectIdProvider {
    private final static String TAG = KeypointMarkedQuestionsActivity.class.getSimpleName();
    /**
     * Key for the per-user flag that records whether the scroll tip has been shown; it is built
     * from the class's simple name.
     */
    static final String TIP_SCROLL_SHOWED = TAG + ".tip_scroll_showed";

	@ViewId(R.id.title_bar)
	BackAndTextBar titleBar;

	@ViewId(R.id.marked_questions_list)
	MarkedQuestionsListView questionsList;

	Subject subject;
    /**
     * Starts as ALL until onCreate loads the saved filter type for this course and keypoint.
     */
    MarkedQuestionBaseItem.FilterType filterType = MarkedQuestionBaseItem.FilterType.ALL;
	QKeypoint keypoint;
    /**
     * Filled by setSelectedIds and read by index through KeypointFilterDelegate.
     */
    int[] questionIds;
    /**
     * Read once, when the object is constructed, from the per-user preference. It also gates
     * whether the scroll tip listener is attached.
     */
    boolean tipScrollShowed;

    public KeypointMarkedQuestionsActivity() {
        tipScrollShowed = UniPrefStore.getInstance().getUserBoolean(TIP_SCROLL_SHOWED);
        filterClickListener = new KeypointFilterClickListener(this);
        filterCallback = new KeypointFilterDelegate(this);
    }

    /**
     * Marks the tip as shown on this instance so KeypointScrollTipListener does not show it again;
     * it always returns true.
     */
    static boolean access$3600(KeypointMarkedQuestionsActivity activity) {
        activity.tipScrollShowed = true;
        return true;
    }

    static FrogTracker access$5600() {
        return FrogTracker.getInstance();
    }

    static FrogTracker access$6100() {
        return FrogTracker.getInstance();
    }

    static FrogTracker access$6200() {
        return FrogTracker.getInstance();
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.misc_activity_keypoint_marked_questions;
	}

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds this activity as a receiver for "got_question" on top of the base class's
        // receivers.
        return super.getHelper().addReceiver("got_question", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Calls equals on the action, so the intents delivered here are expected to carry one.
        if (action.equals("got_question")) {
            questionsList.onGotQuestion(intent);
        } else {
            super.handleIntent(intent);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A keypoint whose JSON throws JsonException on parsing ends the screen, because the steps
        // below all need keypoint.
        if (loadKeypoint()) {
            subject = SubjectLogic.getInstance().getSubjectById(getCourseId());
            // The filter is stored per course and keypoint, saved by onPause and reloaded here.
            filterType = MarkedQuestionLogic.loadFilterType(getCourseId(), keypoint.getId());
            updateFilterTitle();
            titleBar.setDelegate(filterClickListener);
            titleBar.setTitle(keypoint.getName());
            titleBar.getRightView().setCompoundDrawablePadding(ScreenDimens.marginSmall);
            // Sets the title to a fixed width of seven CJK glyphs. The measured width is truncated
            // before multiplying, so a glyph measuring 40.7 pixels gives 40 × 7 = 280.
            int width = (int) titleBar.getTitleView().getPaint().measureText("汉") * 7;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            // The fixed-width title stays centred in the RelativeLayout whatever the keypoint
            // name's length.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleBar.getTitleView().setLayoutParams(layoutParams);
            // double tap on the title scrolls back to the top
            titleBar.getTitleView().setOnTouchListener(new KeypointTitleDoubleTapListener(this));
            // The scroll tip listener is only attached while the tip has not yet been shown for
            // this user.
            if (!tipScrollShowed) {
                questionsList.getListView().setOnScrollListener(new KeypointScrollTipListener(this));
            }
            questionsList.load();
        } else {
            finish();
        }
	}

    private boolean loadKeypoint() {
        try {
            String json = getIntent().getStringExtra("keypoint");
            keypoint = JsonParser.fromJson(json, QKeypoint.class);

            return true;
        } catch (JsonException e) {
            Logger.error(this, "", e);
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MarkedQuestionLogic.refreshCourse(getCourseId());
        questionsList.resume();
        MarkedQuestionLogic.setLastUpdate(getCourseId(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current filter under this course and keypoint so the next onCreate restores
        // it.
        MarkedQuestionLogic.saveFilterType(getCourseId(), keypoint.getId(), filterType);
        questionsList.pause();
    }

    @Override
	public final void applyTheme() {
		super.applyTheme();
        ThemePlugin.getInstance().applyRightDrawable(titleBar.getRightView(), R.drawable.icon_filter_arrow_down);
	}

    /**
     * Click handler for the filter text on the right of the title bar, set as the bar's delegate
     * in onCreate.
     */
    private CheckedTextBase filterClickListener;

    FilterDelegate filterCallback;

	/**
	 * The right-hand text shows a fixed label while the filter is ALL, and the filter type's name
	 * otherwise.
	 */
	void updateFilterTitle() {
        if (filterType == MarkedQuestionBaseItem.FilterType.ALL) {
            titleBar.setRightText("筛选");
        } else {
            titleBar.setRightText(String.format("%s", filterType.getName()));
        }
	}

    @Override
    public final FrogData createEnterEvent() {
		return new SubjectFrogData(getCourseId(), "/event", "TreePointView", "enter");
	}

    @Override
    public final String getFrogPage() {
        return "TreePointView";
    }

    @Override
    public void onBackPressed() {
        FrogTracker.getInstance().logEventDeferrable("TreePointView", "back", false);

        super.onBackPressed();
    }

    @Override
    public final Subject getSubject() {
        return subject;
    }

    @Override
    public final MarkedQuestionBaseItem.FilterType getFilterType() {
        return filterType;
    }

    /**
     * Turns the title bar's filter control on or off.
     */
    @Override
    public final void setAllSelected(boolean value) {
        titleBar.getRightView().setEnabled(value);
    }

    @Override
    public final void setSelectedIds(int[] questionIds) {
        this.questionIds = questionIds;
    }

    @Override
    public final int getKeypointId() {
        return keypoint.getId();
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final int[] getSelectedIds() {
        // Looks the ids up in the keypoint cache by course id and keypoint id, rather than reading
        // questionIds.
        return KeypointCacheUtil.findKeypoint(getCourseId(), keypoint.getId()).getQuestionIds();
    }
}
