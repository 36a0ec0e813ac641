/*
 * Shows a homework group's details, parsed from the group_info intent extra, in one of two modes
 * chosen by is_for_join. In member mode it loads the user's name card and the member list and
 * shows a quit button. In join mode it hides those parts and shows a join button, which it can
 * click at once. Dialog results arrive as DIALOG_BUTTON_CLICKED broadcasts, registered in
 * getHelper and routed in handleIntent to a join or quit request. An edited name card comes back
 * through onActivityResult with request code 1.
 */
package com.vallenix.android.s.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.s.ui.discovery.HomeworkGroupMemberSectionView;
import com.vallenix.android.s.ui.discovery.HomeworkGroupMemberPageLoader;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.exception.NotLoginException;

import info.app.res.R;

import unnamed.DialogButtonClickEvent;
import unnamed.FormValidator;
import unnamed.ForbiddenWordFilter;
import unnamed.HomeworkGroupMemberDelegate;
import unnamed.HomeworkGroupNicknameFragment;
import unnamed.HomeworkGroupQuitDialog;
import unnamed.JsonParser;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.TaskCallback;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class HomeworkGroupInfoActivity extends BaseActivity {
    @ViewId(value = R.id.title_bar) 
    private BackBar titleBar;

    @ViewId(value = R.id.container) 
    private View  containerView;

    @ViewId(value = R.id.text_group_name) 
    private TextView groupNameText;

    @ViewId(value = R.id.text_teacher_info) 
    private TextView teacherInfoText;

    @ViewId(value = R.id.text_group_id) 
    private SectionItemTextCell groupIdCell;

    @ViewId(value = R.id.text_group_description) 
    private SectionItemTextCell groupDescCell;

    @ViewId(value = R.id.text_group_namecard) 
    SectionItemTextCell nameCardCell;
    
    @ViewId(value = R.id.text_join) 
    private TextView joinText;

    @ViewId(value = R.id.text_quit) 
    private TextView quitText;

    @ViewId(value = R.id.member_section) 
    HomeworkGroupMemberSectionView memberSection;

    HomeworkGroupInfo groupInfo;
    HomeworkGroupNameCard nameCard;
    
    private boolean isForJoin;
    boolean alreadyJoined;

    /**
     * Created with the activity and handed to the member section only in member mode.
     */
    private HomeworkGroupMemberDelegate memberListListener = new GroupMemberMoreDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or unparsable group_info extra ends the activity before any view uses
        // groupInfo.
        try {
            groupInfo = JsonParser.parse(getIntent().getStringExtra(
                    "group_info"),
                    HomeworkGroupInfo.class);
        } catch (Exception e) {
            finish();
            return;
        }
        isForJoin = getIntent().getBooleanExtra("is_for_join", false);
        alreadyJoined = getIntent().getBooleanExtra("already_join", false);

        titleBar.setTitle(R.string.homework_group_info);

        groupNameText.setText(groupInfo.getName());
        // A group without an owner shows an empty teacher line instead of failing.
        teacherInfoText.setText(groupInfo.getOwner() != null ? groupInfo.getOwner().getNickName() : "");
        groupIdCell.setContentText(String.valueOf(groupInfo.getId()));

        groupDescCell.getDescView().setVisibility(View.VISIBLE);

        // Null or empty descriptions fall back to a placeholder text, and the description view was
        // made visible just above so either text shows.
        if (groupInfo.getDesc() != null && !groupInfo.getDesc().isEmpty()) {
            groupDescCell.setDescText(groupInfo.getDesc());
        } else {
            groupDescCell.setDescText("暂无简介");
        }
        // The listeners are set in both modes before the quick-join click further down, so that
        // click reaches the join listener.
        nameCardCell.setOnClickListener(new GroupNameCardClickListener(this));
        joinText.setOnClickListener(new GroupJoinButtonClickListener(this));
        quitText.setOnClickListener(new GroupQuitClickListener(this));
        if (!isForJoin) {
            // The name card is loaded only for groups that are not deleted; if no user is logged
            // in, the error is logged and the rest of the screen still builds.
            if (!groupInfo.isDeleted()) {
                try {
                    int userId = UserLogic.getInstance().getUserId();
                    
                    new GroupNameCardLoader(this, groupInfo.getId(), userId).call(this);
                } catch (NotLoginException e) {
                    Logger.error(this, "", e);
                }
            }

            memberSection.setVisibility(View.VISIBLE);
            memberSection.setDelegate(memberListListener);
            HomeworkGroupMemberSectionView section = memberSection;
            HomeworkGroupInfo info = groupInfo;
            if (info != null) {
                int groupId = info.getId();
                int userId = UserLogic.getInstance().getUserIdOrZero();
                // loads the group's members into the section
                new HomeworkGroupMemberPageLoader(section, userId, groupId).call((TaskCallback) null);
            }

            joinText.setVisibility(View.GONE);
            quitText.setVisibility(View.VISIBLE);
            
            groupIdCell.setSectionDividerVisible(true);
        } else {
            nameCardCell.setVisibility(View.GONE);
            
            memberSection.setVisibility(View.GONE);

            groupIdCell.setSectionDividerVisible(false);
            
            // Sets the join text from alreadyJoined before any automatic click.
            updateJoinButton();
            // quick_join fires the join listener at once, but only when the user has not already
            // joined.
            if (!alreadyJoined) {
                if (getIntent().getBooleanExtra("quick_join", false)) {
                    joinText.performClick();
                }
            }
        }
    }

    /**
     * The text follows alreadyJoined, so this must be called again whenever that flag changes.
     */
    final void updateJoinButton() {
        if (alreadyJoined) {
            joinText.setText(getResources().getString(R.string.homework_group_already_join));
        } else {
            joinText.setText(getResources().getString(R.string.homework_group_join));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_homework_group_info;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(containerView, R.color.bg_homework_group);
        ThemePlugin.getInstance().applyAltBackground((View) joinText, R.color.bg_btn);
        ThemePlugin.getInstance().applyTextColor(groupNameText, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(teacherInfoText, R.color.text_008);
        ThemePlugin.getInstance().applyTextColor(joinText, R.color.text_btn);

        ThemePlugin.getInstance().applyBackground((View) quitText, R.drawable.selector_bg_section_item);
        ThemePlugin.getInstance().applyTextColor(quitText, R.color.text_023);
    }
    
    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registering this receiver is what routes dialog button broadcasts to handleIntent below;
        // any other action goes to the base class.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, HomeworkGroupNicknameFragment.class)) {
                final String nickName = event.getArgs().getString("dialog.input.content");
                // An invalid or forbidden nickname returns early and leaves the dialog open, so
                // the user can correct the input.
                if (!FormValidator.checkName(this, nickName, 1)) {
                    return;
                }
                if (ForbiddenWordFilter.getInstance().containsForbiddenWord(nickName)) {
                    ToastUtils.show(R.string.tip_name_forbidden, false);
                    return;
                }
                
                // The dialog is dismissed only after both checks pass, and the join request then
                // carries a name card built from the entered nickname.
                controller.dismissDialog(HomeworkGroupNicknameFragment.class);
                
                new GroupJoinRequest(this, groupInfo.getId(), new HomeworkGroupNameCard(nickName)).call(this);

            } else if (event.matchesDialog(this, HomeworkGroupQuitDialog.class)) {
            
                final int groupId = groupInfo.getId();
                // The group id serves both as the request id and as the group whose local comment
                // events are removed on success.
                new GroupQuitRequest(this, groupId, groupId).call(this);
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1 updates the name card; a parse error is logged and
        // leaves the previous card and cell text in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        nameCard = JsonParser.fromJson(data.getStringExtra("name"),
                                HomeworkGroupNameCard.class);
                        nameCardCell.setContentText(nameCard.getName());
                    } catch (Exception e) {
                        Logger.error(this, "", e);
                    }
                    break;
            }
        }
        // The base class still receives every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
