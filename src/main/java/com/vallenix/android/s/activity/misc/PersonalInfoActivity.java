/*
 * Profile screen that shows the avatar, account name and nickname, plus a password-change entry.
 * Each cell click starts another screen and logs the click under the page name "Info". The avatar
 * reloads when an "update.avatar" broadcast arrives, which getHelper registers for. The nickname
 * reloads when the nickname editor returns under request code 7. Avatar changes go through a
 * picker dialog whose listener opens the clip-avatar screen in take or choose mode.
 */
package com.vallenix.android.s.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.activity.addon.ImageActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import unnamed.AvatarLoader;
import unnamed.AvatarPickListener;
import unnamed.FrogTracker;
import unnamed.LocalBroadcastRegistry;
import unnamed.Navigator;
import unnamed.PickerDialog;
import unnamed.NightModeHelper;
import unnamed.UserLogic;
import unnamed.ViewId;

public class PersonalInfoActivity extends BaseActivity {
    @ViewId(value = R.id.cell_avatar)
    private SectionItemTextCell avatarCell;
    @ViewId(value = R.id.cell_account_info)
    private SectionItemTextCell accountInfoCell;
    @ViewId(value = R.id.cell_nick_name)
    private SectionItemTextCell nickNameCell;
    @ViewId(value = R.id.cell_edit_password)
    private SectionItemTextCell editPasswordCell;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_personal_info;
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.profile_bg_window;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The avatar cell has two listeners: its content view opens a full-size viewer, while the
        // rest of the cell opens the picker set up below.
        avatarCell.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = PersonalInfoActivity.this;
                String avatarUrl = UserLogic.getInstance().getCachedAvatarUrl();
                int coverColor = NightModeHelper.getColor(PersonalInfoActivity.this,
                        R.color.image_cover);
                // ImageActivity receives the cached URL, a night-mode aware cover color and the
                // default avatar drawable id as extras.
                Intent intent = new Intent(activity, ImageActivity.class);
                intent.putExtra("url", avatarUrl);
                intent.putExtra("cover_color", coverColor);
                intent.putExtra("image_id", R.drawable.icon_default_avatar);
                activity.startActivity(intent);
                FrogTracker.getInstance().logPhaseClick(getFrogPage(), "photo");
            }
        });

        avatarCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is assigned to the dialog that showDialog returns, so picker
                // choices are routed to photoPickListener.
                controller.showDialog(PickerDialog.class, null).listener = photoPickListener;
                FrogTracker.getInstance().logPhaseClick(getFrogPage(), "profile");
            }
        });

        // The nickname is read once here; later edits are picked up in onActivityResult.
        nickNameCell.setContentText(UserLogic.getInstance().getUserInfo().getNickname());
        nickNameCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalInfoActivity.this, EditNickActivity.class);
                // Request code 7 is the value onActivityResult matches to refresh the nickname.
                startActivityForResult(intent, 7);
                FrogTracker.getInstance().logPhaseClick(getFrogPage(), "nickName");
            }
        });

        String userName = UserLogic.getInstance().getAccount();
        // The account name is shown with a full-width space in front of it.
        accountInfoCell.setContentText("　" + userName);
        AvatarLoader.loadAvatarInto(this, avatarCell.getContentView());

        // For email accounts the password cell is hidden along with the account cell's section
        // divider; the listener below is still attached but cannot be reached while the cell is
        // gone.
        if (ApeRegUtils.getAccountType(userName) == ApeRegUtils.AccountType.EMAIL) {
            accountInfoCell.setSectionDividerVisible(false);
            editPasswordCell.setVisibility(View.GONE);
        }
        editPasswordCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.startActivityClass(PersonalInfoActivity.this, EditPasswordActivity.class);
                FrogTracker.getInstance().logPhaseClick(getFrogPage(), "changePassword");
            }
        });
    }

    @Override
    public final String getFrogPage() {
        return "Info";
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Registers this activity for "update.avatar" so handleIntent can reload the avatar when
        // another screen changes it.
        return super.getHelper()
                .addReceiver("update.avatar", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Only the avatar action is handled here; every intent, including this one, is then passed
        // to the base class.
        if (action.equals("update.avatar")) {
            AvatarLoader.loadAvatarInto(PersonalInfoActivity.this, avatarCell.getContentView());
        }
        super.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nickname is re-read whatever the result code, so a cancelled edit simply shows the
        // unchanged value.
        if (requestCode == 7) {
            nickNameCell.setContentText(UserLogic.getInstance().getUserInfo().getNickname());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAlpha(avatarCell.getContentView());
    }

    /**
     * As a field initializer this listener exists from construction, before onCreate, so it is
     * always set when the picker opens; the two modes differ only by the string passed to the clip
     * screen.
     */
    AvatarPickListener photoPickListener = new AvatarPickListener() {
        @Override
        public void takePicture() {
            Navigator.startClipAvatar(PersonalInfoActivity.this, "take.picture");
        }

        @Override
        public void choosePicture() {
            Navigator.startClipAvatar(PersonalInfoActivity.this, "choose.picture");
        }
    };

}
