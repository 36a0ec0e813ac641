package com.vallenix.android.s.homework;

import android.view.View;

import unnamed.HomeworkGroupQuitDialog;

final class HomeworkGroupInfoActivity$3
    implements View.OnClickListener
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onClick(View view)
    {
        host.controller.showDialog(HomeworkGroupQuitDialog.class, null);
    }

    HomeworkGroupInfoActivity$3(HomeworkGroupInfoActivity homeworkgroupinfoactivity)
    {
        host = homeworkgroupinfoactivity;
    }
}
