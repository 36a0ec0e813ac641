/*
 * Opens the name card editor for the group with the group id and, when one is loaded, the current
 * name card as JSON, and waits for a result with request code 1. A deleted group only gets a
 * toast.
 */
package com.vallenix.android.s.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import unnamed.ToastUtils;

final class GroupNameCardClickListener
    implements View.OnClickListener
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onClick(View view)
    {
        if (!host.groupInfo.isDeleted())
        {
            Activity activity = host;
            int id = host.groupInfo.getId();
            HomeworkGroupNameCard card = host.nameCard;
            Intent intent = new Intent(activity, HomeworkGroupNameCardActivity.class);
            intent.putExtra("group_id", id);
            // nameCard stays null until GroupNameCardLoader succeeds, so a tap before that opens
            // the editor without the name extra.
            if (card != null)
            {
                intent.putExtra("name", card.writeJson());
            }
            // The result comes back to the host activity with request code 1.
            activity.startActivityForResult(intent, 1);
        } else
        {
            ToastUtils.show("\u4F5C\u4E1A\u7FA4\u5DF2\u7ECF\u89E3\u6563", false);
        }
    }

    GroupNameCardClickListener(HomeworkGroupInfoActivity activity)
    {
        host = activity;
    }
}
