/*
 * Handles the more action of the group's member section. For a group that is not deleted it opens
 * the member list activity, passing the group id and the members the section already holds as
 * JSON; for a deleted group it only shows a toast and opens nothing.
 */
package com.vallenix.android.s.homework;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.s.ui.discovery.HomeworkGroupMemberSectionView;
import com.vallenix.android.s.ui.discovery.HomeworkGroupMemberListType;

import java.util.Collection;

import unnamed.CollectionUtils;
import unnamed.HomeworkGroupMemberDelegate;
import unnamed.JsonParser;
import unnamed.ToastUtils;

final class GroupMemberMoreDelegate
    implements HomeworkGroupMemberDelegate
{

    final HomeworkGroupInfoActivity host;

    @Override
    public final void onMoreClick()
    {
        // The deleted check comes first, so a deleted group never reaches the JSON step or the new
        // activity.
        if (!host.groupInfo.isDeleted())
        {
            Context context = host;
            // The group id is an int, so group_id travels as an int extra.
            int id = host.groupInfo.getId();
            // The member section keeps the members it has loaded in its members field; those are
            // what gets serialized.
            HomeworkGroupMemberSectionView view = host.memberSection;
            // The members already loaded by the section are passed on as JSON. A null or empty
            // list is sent as an empty string.
            String memberJson = CollectionUtils.isEmpty((Collection) view.members) ? "" : JsonParser.toJson(view.members, new HomeworkGroupMemberListType(view));
            Intent intent = new Intent(context, HomeworkGroupMemberListActivity.class);
            // The extra keys group_id and member_list are what the started activity has to read
            // back, so a rename here must be made there too.
            intent.putExtra("group_id", id);
            intent.putExtra("member_list", memberJson);
            // Started with startActivity, so no result comes back to the group screen.
            context.startActivity(intent);
        } else
        {
            ToastUtils.show("\u4F5C\u4E1A\u7FA4\u5DF2\u7ECF\u89E3\u6563", false);
        }
    }

    GroupMemberMoreDelegate(HomeworkGroupInfoActivity activity)
    {
        host = activity;
    }
}
