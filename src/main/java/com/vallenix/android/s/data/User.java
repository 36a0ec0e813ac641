package com.vallenix.android.s.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The logged-in account as the login API returns it. Id 0 is a guest.
 */
public class User extends BaseData {

    private int id;

    private String identity;

    private boolean trial;

    private long createdTime;

    /**
     * A trial user standing in until the trial registration answers; the token is its identity.
     */
    public static User fakeUser(String token) {
        User user = new User();
        user.identity = token;
        user.trial = true;
        user.createdTime = System.currentTimeMillis();
        return user;
    }

    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public boolean isTrial() {
        return trial;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
