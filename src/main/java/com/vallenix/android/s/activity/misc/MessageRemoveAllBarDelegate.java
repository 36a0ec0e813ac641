/*
 * Opens the remove-all confirmation dialog from the title bar. The button click comes back to
 * MessagesActivity.handleIntent as a DIALOG_BUTTON_CLICKED broadcast, which starts the removal.
 */
package com.vallenix.android.s.activity.misc;

import android.widget.CheckedTextView;

import unnamed.CheckedTextBase;
import unnamed.MessageRemoveAllDialogFragment;

final class MessageRemoveAllBarDelegate extends CheckedTextBase
{
    final MessagesActivity activity;

    MessageRemoveAllBarDelegate(MessagesActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(CheckedTextView textView)
    {
        activity.controller.showDialog(MessageRemoveAllDialogFragment.class, null);
    }
}
