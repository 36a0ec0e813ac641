package com.vallenix.android.s.data.tutor;

import com.vallenix.android.common.data.BaseData;

/**
 * A teacher of the tutoring service, as its course cards show them.
 */
public class TutorTeacher extends BaseData {
    private String nickname;
    private String avatar;
    private String goodRatePercent;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGoodRatePercent() {
        return goodRatePercent;
    }
}
