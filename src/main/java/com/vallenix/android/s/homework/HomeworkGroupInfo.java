/*
 * Read-only holder for a group's details and its owner; neither class has setters, so the fields
 * keep whatever they were filled with.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

/**
 * A teacher's homework group as its members see it.
 */
public class HomeworkGroupInfo extends BaseData {
    private int id;
    private String name;
    private String desc;
    private Owner owner;
    private long updatedTime;
    /**
     * The member list and name card listeners check this flag and show a toast instead of
     * navigating when it is true.
     */
    private boolean deleted;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Owner getOwner() {
        return owner;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * The owner's id and nickname, readable only.
     */
    public static class Owner extends BaseData {
        private int id;
        private String nickName;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
