/*
 * Shows the user's nickname for editing, locks the field when the last change was less than 30
 * days ago by server time, and sends a changed, valid nickname to the server. onCreate fills the
 * field, cut to 8 characters, builds the notice with the last change time, and wires the finish
 * button. The button skips unchanged input, runs the name validator and the forbidden-word filter,
 * then calls UpdateNicknameApi. On success the returned nickname and change time are copied into
 * the cached user info and saved, and the activity finishes with RESULT_OK. HTTP codes 403, 409
 * and 412 each get their own toast.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.input.RichInputCell;

import info.o2147.zfd903g.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ForbiddenWordFilter;
import unnamed.FormValidator;
import unnamed.BaseLoadingDialog;
import unnamed.SharedDataCache;
import unnamed.ToastUtils;
import unnamed.UpdateNicknameApi;
import unnamed.UserInfoSavingTip;
import unnamed.UserLogic;
import unnamed.ViewId;

public class EditNickActivity extends BaseActivity {

    @ViewId(R.id.input_nick)
    RichInputCell nickInput;

    @ViewId(R.id.text_finish)
    private TextView finishButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_edit_nick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserLogic userLogic = UserLogic.getInstance();
        UserInfo userInfo = userLogic.getUserInfo();
        String inputText = userInfo.getNickname();
        // Shows at most the first 8 characters, so a 10-character nickname is filled in as its
        // first 8.
        if (inputText.length() > 8) {
            nickInput.setInputText(inputText.substring(0, 8));
        } else {
            nickInput.setInputText(inputText);
        }
        String notice = "30天之内只能修改一次。";
        long nicknameUpdatedTime = userInfo.getNicknameUpdatedTime();
        // A value of zero or less means no change time is known, so neither the time line nor the
        // lock applies.
        if (nicknameUpdatedTime > 0) {
            // Formats the epoch-millisecond time in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = sdf.format(new Date(nicknameUpdatedTime));
            notice += ("\n上次修改昵称时间为" + timeStr);
            SharedDataCache sdc = SharedDataCache.getInstance();
            // Elapsed time is measured against server time from the shared cache, not the device
            // clock.
            long since = sdc.getServerTime() - nicknameUpdatedTime;
            // Integer division by 86,400,000 ms truncates, so 29.9 days counts as 29 and stays
            // locked, while 864,000,000 ms gives 10 days.
            long days = since / (24 * 60 * 60 * 1000);
            // Locking disables the input and hides the divider and the finish button, which leaves
            // only the notice.
            if (days < 30) {
                nickInput.getInputView().setEnabled(false);
                nickInput.getSectionDividerView().setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
            }
        }
        TextView descView = nickInput.getDescView();
        descView.setVisibility(View.VISIBLE);
        descView.setText(notice);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = nickInput.getInputText();

                UserLogic userLogic = UserLogic.getInstance();
                String curNickname = userLogic.getUserInfo().getNickname();
                // Input equal to the current nickname, or to its 8-character prefill, closes the
                // screen without a request and without setting a result.
                if (inputText.equals(curNickname)
                        || (curNickname.length() > 8 && inputText.equals(curNickname.substring(0, 8)))) {
                    EditNickActivity.this.finish();
                    return ;
                }

                // The validator reports its own error, so this only needs to return.
                if (!FormValidator.checkName(EditNickActivity.this, inputText, 0)) {
                    return;
                }

                // Local forbidden-word check before any request; the server may still answer 403
                // for the same reason.
                ForbiddenWordFilter fwf = ForbiddenWordFilter.getInstance();
                if (fwf.containsForbiddenWord(inputText)) {
                    ToastUtils.show(R.string.tip_nick_forbidden, false);
                    return;
                }

                new UpdateNicknameApi(inputText) {
                    @Override
                    protected void onSuccess(Object data) {
                        UserInfo userInfo = (UserInfo) data;
                        super.onSuccess(userInfo);

                        UserLogic userLogic = UserLogic.getInstance();
                        // Copies both fields from the server reply, so the 30-day lock on the next
                        // visit uses the server's change time.
                        userLogic.getUserInfo().setNickname(userInfo.getNickname());
                        userLogic.getUserInfo().setNicknameUpdatedTime(userInfo.getNicknameUpdatedTime());
                        userLogic.saveUserInfo();

                        ToastUtils.show(2131165524, true);

                        // RESULT_OK is set only on success, which lets the caller tell a real
                        // change from a plain close.
                        EditNickActivity.this.setResult(RESULT_OK);
                        EditNickActivity.this.finish();
                    }

                    @Override
                    protected Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
                        return UserInfoSavingTip.class;
                    }

                    @Override
                    protected boolean handleHttpError(HttpStatusException e) {
                        // Returns true for the three codes handled here; any other status goes to
                        // the base handler, and its answer is returned.
                        boolean result = true;
                        int code = e.getStatusCode();
                        if (code == 403) {
                            // forbidden word
                            ToastUtils.show(R.string.tip_nick_forbidden, false);
                        } else if (code == 409) {
                            // conflict
                            ToastUtils.show(R.string.tip_nick_conflict, false);
                        } else if (code == 412) {
                            // precondition failed
                            ToastUtils.show("30天之内只能修改一次", false);
                        } else {
                            result = super.handleHttpError(e);
                        }
                        return result;
                    }
                }.call(EditNickActivity.this);
            }
        });
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Reapplies the themed button background and text color each time the theme is applied.
        ThemePlugin.getInstance().applyBackground(finishButton, R.drawable.selector_bg_btn);
        ThemePlugin.getInstance().applyTextColor(finishButton, R.color.text_btn);
    }
}
