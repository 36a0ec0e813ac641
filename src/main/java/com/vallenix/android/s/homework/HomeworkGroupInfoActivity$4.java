package com.vallenix.android.s.homework;

import unnamed.HomeworkGroupNameCardApi;

final class HomeworkGroupInfoActivity$4 extends HomeworkGroupNameCardApi
{

    final HomeworkGroupInfoActivity host;

    @Override
    protected final void onSuccess(Object obj)
    {
        HomeworkGroupNameCard homeworkgroupnamecard = (HomeworkGroupNameCard) obj;
        host.nameCard = homeworkgroupnamecard;
        host.nameCardCell.setContentText(host.nameCard.getName());
    }

    HomeworkGroupInfoActivity$4(HomeworkGroupInfoActivity homeworkgroupinfoactivity, int groupId, int userId)
    {
        super(groupId, userId);
        host = homeworkgroupinfoactivity;
    }
}
