/*
 * Every tap shows HomeworkGroupQuitDialog through the activity's controller; no quit request is
 * sent from here.
 */
package com.vallenix.android.s.homework;

import android.view.View;

import unnamed.HomeworkGroupQuitDialog;

final class GroupQuitClickListener
    implements View.OnClickListener
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onClick(View view)
    {
        host.controller.showDialog(HomeworkGroupQuitDialog.class, null);
    }

    GroupQuitClickListener(HomeworkGroupInfoActivity activity)
    {
        host = activity;
    }
}
