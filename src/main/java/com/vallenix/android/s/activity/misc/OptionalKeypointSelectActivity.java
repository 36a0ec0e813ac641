/*
 * Screen for picking a course's optional keypoints. onCreate builds the list with a header tip and
 * starts OptionalKeypointLoadRequest, which fills the adapter and selectedIds.
 * KeypointSelectItemClickListener toggles rows and sets changed, and
 * OptionalKeypointSaveBarDelegate saves the picks. When changed is set, a back press opens
 * KeypointExitWarningDialogFragment, and its button click returns through handleIntent.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.ui.HeaderTipView;

import info.app.main.R;

import java.util.Set;

import unnamed.CourseManager;
import unnamed.DialogButtonClickEvent;
import unnamed.KeypointExitWarningDialogFragment;
import unnamed.LocalBroadcastRegistry;
import unnamed.OptionalKeypointSelectAdapter;
import unnamed.ViewId;

public class OptionalKeypointSelectActivity extends CourseOrSubjectActivity {

    @ViewId(R.id.title_bar)
    private BackAndTextBar titleBar;

    @ViewId(R.id.list_view)
    private ListView listView;

    OptionalKeypointSelectAdapter adapter;
    /**
     * Null until the load succeeds; the save delegate treats null as nothing to save.
     */
    Set<Integer> selectedIds;
    /**
     * Set to true by any row tap and not reset in this class; it decides whether back shows the
     * exit warning.
     */
    boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Course course = CourseManager.getInstance().getCourse(getCourseId());
        // An unknown course id closes the screen before any view is set up or request is sent,
        // leaving adapter null.
        if (course == null) {
            finish();
        } else {
            titleBar.setRightText(getString(R.string.save));
            titleBar.setTitle(course.getName());
            titleBar.setDelegate(new OptionalKeypointSaveBarDelegate(this));

            HeaderTipView headerTipView = new HeaderTipView(this);
            headerTipView.setTip(getString(R.string.optional_keypoint_select_tip), R.color.bg_003, R.color.text_202);
            // The header occupies list position 0, so a tap on it gives the click listener a null
            // item.
            listView.addHeaderView(headerTipView);
            adapter = new OptionalKeypointSelectAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new KeypointSelectItemClickListener(this));

            new OptionalKeypointLoadRequest(this, getCourseId()).execute(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            controller.showDialog(KeypointExitWarningDialogFragment.class, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        return super.getHelper()
                .addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A click matching the exit warning dialog finishes the screen without saving.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, KeypointExitWarningDialogFragment.class)) {
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_optional_keypoint_select;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
