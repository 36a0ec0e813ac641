package com.vallenix.android.s.homework;

import android.view.View;

import unnamed.HomeworkGroupNicknameFragment;
import unnamed.Navigator;

final class HomeworkGroupInfoActivity$2
    implements View.OnClickListener
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onClick(View view)
    {
        if (host.alreadyJoined)
        {
            Navigator.startHomeworkList(host, host.groupInfo);
        } else
        {
            host.controller.showDialog(HomeworkGroupNicknameFragment.class, null);
        }
    }

    HomeworkGroupInfoActivity$2(HomeworkGroupInfoActivity homeworkgroupinfoactivity)
    {
        host = homeworkgroupinfoactivity;
    }
}
