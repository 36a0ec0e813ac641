/*
 * Lets the user choose between two learning-phase rows and switch to the chosen phase. Row index i
 * maps to phase id i + 1. currentIndex tracks the highlighted row and initialIndex the row at
 * open. The title bar's right button is enabled only while the highlighted row differs from the
 * stored phase id. Confirming either finishes the screen, switches the phase and goes home, or
 * shows a switch dialog; the dialog's button arrives as a DIALOG_BUTTON_CLICKED broadcast and
 * opens user info editing. Backing out with a changed row raises an unsaved dialog whose button
 * performs the real back.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckedTextBase;
import unnamed.DialogButtonClickEvent;
import unnamed.DialogIntent;
import unnamed.LocalBroadcastRegistry;
import unnamed.Navigator;
import unnamed.StageSwitchDialogFragment;
import unnamed.StageUnsavedDialogFragment;
import unnamed.TaskCallback;
import unnamed.TipUtils;
import unnamed.UpdatePhaseApi;
import unnamed.UserLogic;
import unnamed.ViewId;

public class PhaseSettingActivity extends BaseActivity {

    @ViewId(value = R.id.title_bar)
    BackAndTextBar titleBar;

    @ViewId(value = R.id.chuzhong_container)
    private RelativeLayout juniorContainer;
    @ViewId(value = R.id.chuzhong)
    private TextView juniorText;
    @ViewId(value = R.id.chuzhong_check)
    private ImageView juniorCheck;
    @ViewId(value = R.id.chuzhong_divider)
    private View juniorDivider;

    @ViewId(value = R.id.gaozhong_container)
    private RelativeLayout seniorContainer;
    @ViewId(value = R.id.gaozhong)
    private TextView seniorText;
    @ViewId(value = R.id.gaozhong_check)
    private ImageView seniorCheck;
    @ViewId(value = R.id.gaozhong_divider)
    private View seniorDivider;

    /**
     * These are parallel lists: index i in both refers to the same phase row, and their order
     * fixes the index-to-phase-id mapping.
     */
    List<RelativeLayout> containers;
    List<ImageView> checkIcons;
    /**
     * Index of the highlighted row; initialIndex holds the row highlighted when the screen opened,
     * for the unsaved check in onBackPressed.
     */
    int currentIndex;
    private int initialIndex;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_phase_setting;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays -1 until setupSelection records the starting row.
        initialIndex = -1;

        // Junior is added first and senior second, so junior is index 0 (phase id 1) and senior is
        // index 1 (phase id 2).
        containers = new ArrayList<RelativeLayout>();
        containers.add(juniorContainer);
        containers.add(seniorContainer);

        checkIcons = new ArrayList<ImageView>();
        checkIcons.add(juniorCheck);
        checkIcons.add(seniorCheck);

        // This must run after both lists are filled, since it resolves rows with indexOf on them.
        setupSelection();
    }

    private CheckedTextBase selectionListener = new CheckedTextBase() {

        @Override
        public void onClick(final CheckedTextView ctv) {
            // Example: with senior highlighted, currentIndex is 1 and newPhaseId is 2; if the
            // stored phase id is already 2, the screen just closes.
            int newPhaseId = currentIndex + 1;
            if (UserLogic.getInstance().getPhaseId2() == newPhaseId) {
                finish();
            } else {
                // Trial users, or users whose info for the new phase is complete, switch at once;
                // the update runs with a null callback and navigation home does not wait for its
                // result.
                if (UserLogic.getInstance().isTrial()
                        || !UserLogic.getInstance().isPhaseInfoIncomplete(newPhaseId)) {
                    TipUtils.showTip((ViewGroup) findViewById(android.R.id.content), "正在切换学习阶段");
                    new UpdatePhaseApi(newPhaseId).execute((TaskCallback) null);
                    Navigator.goHome(PhaseSettingActivity.this);
                } else {
                    // Otherwise the user must first fill in missing info; the dialog's button is
                    // handled in handleIntent.
                    controller.showDialog(StageSwitchDialogFragment.class, null);
                }
            }
        }

    };

    private void setupSelection() {
        // 初始化当前学习阶段的选中状态
        titleBar.setRightEnabled(false);
        titleBar.setDelegate(selectionListener);
        // Both branches set initialIndex equal to currentIndex, so backing out without touching a
        // row leaves directly.
        if (UserLogic.getInstance().isGaozhong2()) {
            currentIndex = containers.indexOf(seniorContainer);
            showSelectedPhase(currentIndex);
            initialIndex = currentIndex;
        } else {
            currentIndex = containers.indexOf(juniorContainer);
            showSelectedPhase(currentIndex);
            initialIndex = currentIndex;
        }
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf(view) finds the tapped row because each listener is attached to the
                    // container itself.
                    currentIndex = containers.indexOf(view);
                    if (checkIcons.get(currentIndex).getVisibility() != View.VISIBLE) {
                        showSelectedPhase(currentIndex);
                    }
                    // Example: with stored phase id 1, tapping senior (index 1) gives 2, which
                    // differs, so the confirm button is enabled; tapping junior again disables it.
                    if (UserLogic.getInstance().getPhaseId2() == currentIndex + 1) {
                        titleBar.setRightEnabled(false);
                    } else {
                        titleBar.setRightEnabled(true);
                    }
                }
            });
        }
    }

    // 只显示选中位置的勾选图标
    public void showSelectedPhase(int position) {
        // Icons on unselected rows are set to INVISIBLE rather than GONE, so they still keep their
        // layout space.
        for (int i = 0; i < checkIcons.size(); i++) {
            if (position == i) {
                checkIcons.get(i).setVisibility(View.VISIBLE);
            } else {
                checkIcons.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    // 监听弹窗点击消息
    @Override
    public LocalBroadcastRegistry getHelper() {
        return super.getHelper()
                .addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogIntent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, StageUnsavedDialogFragment.class)) {
                // Calling super.onBackPressed bypasses this class's override, so the unsaved
                // dialog is not shown again.
                super.onBackPressed();
            } else if (event.matchesDialog(this, StageSwitchDialogFragment.class)) {
                // Passes the highlighted row's phase id and false to the user info editor, so the
                // missing info can be filled in for that phase.
                Navigator.startUserInfoEdit(PhaseSettingActivity.this,
                        currentIndex + 1, false);
            }
        }
    }

    // back的时候弹窗提醒
    @Override
    public void onBackPressed() {
        // The check compares row indexes, so re-selecting the original row clears the warning.
        if (currentIndex != initialIndex) {
            controller.showDialog(StageUnsavedDialogFragment.class, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void applyTheme() {
        // Each row has matching background, text, check and divider calls here; adding a row means
        // extending these calls as well as both lists in onCreate.
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(juniorContainer, R.drawable.selector_list_item_bg);
        ThemePlugin.getInstance().applyBackground(seniorContainer, R.drawable.selector_list_item_bg);
        ThemePlugin.getInstance().applyTextColor(juniorText, R.color.text_204);
        ThemePlugin.getInstance().applyTextColor(seniorText, R.color.text_204);
        ThemePlugin.getInstance().applyImageResource(juniorCheck, R.drawable.checked_green);
        ThemePlugin.getInstance().applyImageResource(seniorCheck, R.drawable.checked_green);
        ThemePlugin.getInstance().applyAltBackground(juniorDivider, R.color.div_201);
        ThemePlugin.getInstance().applyAltBackground(seniorDivider, R.color.div_201);
    }

}
