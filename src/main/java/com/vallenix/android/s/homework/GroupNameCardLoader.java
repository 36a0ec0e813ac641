/*
 * Loads the user's name card in a group; on success it stores the card on the activity and shows
 * its name in the name card cell.
 */
package com.vallenix.android.s.homework;

import unnamed.HomeworkGroupNameCardApi;

final class GroupNameCardLoader extends HomeworkGroupNameCardApi
{

    final HomeworkGroupInfoActivity host;

    @Override
    protected final void onSuccess(Object result)
    {
        HomeworkGroupNameCard nameCard = (HomeworkGroupNameCard) result;
        // Stored before the cell is updated, so GroupNameCardClickListener can pass the card to
        // the editor afterwards.
        host.nameCard = nameCard;
        host.nameCardCell.setContentText(host.nameCard.getName());
    }

    GroupNameCardLoader(HomeworkGroupInfoActivity activity, int groupId, int userId)
    {
        super(groupId, userId);
        host = activity;
    }
}
