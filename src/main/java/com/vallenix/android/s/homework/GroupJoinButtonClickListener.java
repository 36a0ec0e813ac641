/*
 * On each tap, a member who has already joined goes to the group's homework list; anyone else gets
 * the nickname dialog.
 */
package com.vallenix.android.s.homework;

import android.view.View;

import unnamed.HomeworkGroupNicknameFragment;
import unnamed.Navigator;

final class GroupJoinButtonClickListener
    implements View.OnClickListener
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onClick(View view)
    {
        // GroupJoinRequest.onSuccess sets this flag, so after a join any later tap opens the list
        // instead.
        if (host.alreadyJoined)
        {
            Navigator.startHomeworkList(host, host.groupInfo);
        } else
        {
            host.controller.showDialog(HomeworkGroupNicknameFragment.class, null);
        }
    }

    GroupJoinButtonClickListener(HomeworkGroupInfoActivity activity)
    {
        host = activity;
    }
}
