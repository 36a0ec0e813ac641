/*
 * Adds a question id and a course id to the phase data, handing any extra strings to the parent
 * constructor.
 */
package com.vallenix.android.s.video.data;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class VideoPreviewFrogData extends PhaseFrogData {

    int questionId;
    int courseId;

    public VideoPreviewFrogData(int id, int cid, String...extraData) {
        super(extraData);
        this.questionId = id;
        this.courseId = cid;
    }
}
