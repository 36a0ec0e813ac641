/*
 * Read-only holder for one group member: member id, avatar id and the name card the member uses in
 * the group.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

public class HomeworkGroupMember extends BaseData {
    private int memberId;
    private String avatarId;
    private HomeworkGroupNameCard nameCard;

    public int getMemberId() {
        return memberId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public HomeworkGroupNameCard getNameCard() {
        return nameCard;
    }
}
