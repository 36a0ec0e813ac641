/*
 * Screen listing the user's messages with swipe-to-delete and remove-all. onCreate wires the
 * adapter and listeners and starts MessageStatLoadRequest, which chains MessageListLoadRequest.
 * The helper classes in this package reach into the package-private fields here to update views
 * and the shared messageStat. Dialog results and message updates arrive through handleIntent.
 * onStop saves the stat and list when the unread count differs from the value first loaded.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.misc.MessageStat;
import com.vallenix.android.s.data.misc.UserMessage;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.EmptyTipView;
import com.vallenix.android.uni.ui.ReloadTipView;

import info.app.main.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CheckedTextBase;
import unnamed.DialogButtonClickEvent;
import unnamed.IntentWrapper;
import unnamed.JsonParser;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.MessageListAdapter;
import unnamed.MessageListRequest;
import unnamed.MessageRemoveAllDialogFragment;
import unnamed.MessageStatRequest;
import unnamed.UpdateMessageIntent;
import unnamed.ViewId;

public class MessagesActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    BackBar titleBar;

    @ViewId(R.id.message_list_view)
    SwipeMenuListView messageListView;

    @ViewId(R.id.empty_tip)
    EmptyTipView emptyTip;

    @ViewId(R.id.api_error_tip)
    ReloadTipView apiErrorTip;

    /**
     * Unread count as first loaded by MessageStatLoadRequest; onStop compares against it to decide
     * whether to save.
     */
    int savedUnreadNum;

    /**
     * Static, so both removal request types, across all instances, queue MessageRemoveTask work on
     * one background thread.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    MessageListAdapter adapter;
    /**
     * Null until MessageStatLoadRequest succeeds; list loads, row taps and removals then adjust
     * its unread count.
     */
    MessageStat messageStat;
    private CheckedTextBase titleBarDelegate = new MessageRemoveAllBarDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stays hidden until a list load finds messages to show.
        titleBar.getRightView().setVisibility(View.GONE);
        titleBar.setDelegate(titleBarDelegate);
        adapter = new MessageListAdapter(this);
        messageListView.setAdapter(adapter);
        messageListView.setOnItemClickListener(new MessageItemClickListener(this));
        MessageSwipeMenuCreator creator = new MessageSwipeMenuCreator(this);
        messageListView.setMenuCreator(creator);
        messageListView.setOnMenuItemClickListener(new MessageMenuItemClickListener(this));
        apiErrorTip.setOnClickListener(new MessageListReloadClickListener(this));
        new MessageStatLoadRequest(this).execute(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves only when the unread count has moved. Example: the screen loads with 3 unread and
        // the user opens one, leaving 2, so the stat and the first getDataCount items are both
        // written.
        if ((messageStat != null) && messageStat.getUnreadNum() != savedUnreadNum) {
            new MessageStatRequest().saveMessageStat(messageStat);
            new MessageListRequest().saveMessages(adapter.items.subList(0, adapter.getDataCount()));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_messages;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Subscribes to dialog button clicks and message update broadcasts, both of which are
        // dispatched in handleIntent.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this)
                .addReceiver("update.message", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("update.message")) {
            IntentWrapper updateMessageIntent = new UpdateMessageIntent(intent);
            try {
                // The update broadcast carries the message as JSON under user_message; a parse
                // failure is logged and the list is left as it is.
                UserMessage message = JsonParser.fromJson(
                        updateMessageIntent.intent.getStringExtra("user_message"),
                        UserMessage.class);
                updateMessage(message);
            } catch (JsonException e) {
                Logger.logError(this, "", e);
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, MessageRemoveAllDialogFragment.class)) {
                // With nothing to remove, no request is sent.
                if (adapter == null || adapter.getDataCount() == 0)
                {
                    return;
                }
                int[] messageId = new int[adapter.getDataCount()];
                int index = 0;
                for (int i = 0; i < adapter.getDataCount(); i++)
                {
                    UserMessage message = adapter.getItem(i);
                    messageId[index++] = message.getId();
                }
                // The same id array serves both as the request ids and as the ids for the
                // follow-up MessageRemoveTask.
                new AllMessagesRemoveRequest(this, messageId, messageId).execute(this);
            } else {
                super.handleIntent(intent);
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(messageListView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(messageListView);
    }

    void updateMessage(UserMessage message) {
        if (adapter != null && message != null) {
            // Every row with a matching id is replaced; a message that is not in the list is
            // ignored.
            for (int i = 0; i < adapter.getDataCount(); i++) {
                if (adapter.getItem(i).getId() == message.getId()) {
                    adapter.items.set(i, message);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
