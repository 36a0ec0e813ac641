/*
 * Groups a question id, a course id and an Episode into one object; the values are set only in the
 * constructor and read through getters, with no setters.
 */
package com.vallenix.android.s.video.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.tutor.data.course.Episode;

public class VideoPreviewWrapper extends BaseData {
    private int questionId;
    private int courseId;
    private Episode episode;

    public VideoPreviewWrapper(int qid, int cid, Episode episode) {
        this.questionId = qid;
        this.courseId = cid;
        this.episode = episode;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getCourseId() {
        return courseId;
    }

    public Episode getEpisode() {
        return episode;
    }
}
