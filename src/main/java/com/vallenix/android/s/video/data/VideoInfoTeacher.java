/*
 * Teacher fields nested in a VideoInfo; package-private so toEpisode can read them directly.
 */
package com.vallenix.android.s.video.data;

import com.vallenix.android.common.data.BaseData;

public class VideoInfoTeacher extends BaseData {
    int teacherId;

    String nickname;

    String avatarId;
}
