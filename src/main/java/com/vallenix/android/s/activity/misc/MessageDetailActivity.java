/*
 * Shows one message in full, opened with either a user message or a common message passed as a
 * JSON string extra. onCreate turns either form into a UserMessage, finishing the activity if the
 * JSON cannot be parsed, then requests the detail by the message id. A loaded detail replaces the
 * title and timestamp and fills the body. If the message's status was not yet 0, it sets 0 and
 * broadcasts the updated message. onFinish then shows the title, date and divider from whatever
 * message holds.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.misc.CommonMessage;
import com.vallenix.android.s.data.misc.MessageDetail;
import com.vallenix.android.s.data.misc.UserMessage;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.UniUbbView;

import info.client.app.R;

import unnamed.BaseDialog;
import unnamed.DateUtils;
import unnamed.ExerciseCommitApi;
import unnamed.JsonListParser;
import unnamed.Logger;
import unnamed.PlainDialogFragment;
import unnamed.UpdateMessageIntent;
import unnamed.UserStateManager;
import unnamed.ViewId;

public class MessageDetailActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    protected BackBar titleBar;

    @ViewId(R.id.text_mail_title)
    TextView titleText;

    @ViewId(R.id.text_date)
    TextView dateText;

    @ViewId(R.id.divider)
    View divider;

    @ViewId(R.id.ubb_content)
    UniUbbView contentView;

    /**
     * Built in onCreate from one of the two extras; the request callbacks update its title,
     * timestamp and status.
     */
    UserMessage message;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("user_message")) {
            String jsonString = getIntent().getStringExtra("user_message");
            try {
                message = JsonListParser.fromJson(jsonString, UserMessage.class);
            } catch (Exception e) {
                Logger.error(this, "", e);
                finish();
                return;
            }
        } else if (getIntent().hasExtra("common_message")) {
            String jsonString = getIntent().getStringExtra("common_message");
            // Common messages get a close-style left button in place of the usual back.
            titleBar.setLeftDrawableId(R.drawable.selector_bar_item_close);
            titleBar.setLeftText(getString(R.string.close)); // the close shape's word
            try {

                CommonMessage commonMessage = JsonListParser.fromJson(jsonString, CommonMessage.class);
                // Only the id and title are copied over, and the timestamp is the local time of
                // opening, until the loaded detail's title and timestamp replace them.
                message = new UserMessage();
                message.setId(commonMessage.getId());
                message.setTitle(commonMessage.getTitle());
                message.setTimestamp(System.currentTimeMillis());

                // The unread reminder is cleared only once the common message has parsed.
                UserStateManager.getInstance().setUnreadMessageReminder(false);
            } catch (Exception e) {
                Logger.error(this, "", e);
                finish();
                return;
            }
        }

        // The divider stays hidden until onFinish shows it along with the header text.
        divider.setVisibility(View.GONE);

        ExerciseCommitApi api = new ExerciseCommitApi(message.getId()) {

            @Override
            protected final void onSuccess(Object data) {
                MessageDetail messageDetail = (MessageDetail) data;
                // A null detail leaves the header to onFinish, which then shows the values already
                // in message.
                if (messageDetail != null) {
                    message.setTitle(messageDetail.getTitle());
                    message.setTimestamp(messageDetail.getTimestamp());
                    titleText.setText(messageDetail.getTitle());
                    dateText.setText(DateUtils.formatDate(messageDetail.getTimestamp()));
                    contentView.setUbbAndClearHighlights(messageDetail.getContent());
                    // The broadcast goes out only when the status actually changes to 0, so
                    // reopening a message already at 0 sends nothing.
                    if (message.getStatus() != 0) {
                        message.setStatus(0);
                        MessageDetailActivity.this.controller.sendLocalBroadcast(new UpdateMessageIntent(message));
                    }
                }
            }

            @Override
            protected final Class<?> getLoadingDialogClass() {
                // Requests made here use PlainDialogFragment as their loading dialog.
                return PlainDialogFragment.class;
            }

            @Override
            protected final void onFinish() {
                super.onFinish();
                // The header is filled from message, so it shows the loaded title and date when
                // onSuccess has updated them, and the values built in onCreate otherwise.
                titleText.setText(message.getTitle());
                dateText.setText(DateUtils.formatDate(message.getTimestamp()));
                divider.setVisibility(View.VISIBLE);
            }
        };

        api.call(this);

    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyTextColor(titleText, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(dateText, R.color.text_008);
        ThemePlugin.getInstance().applyAltBackground(divider, R.color.divider_list);

    }

}
