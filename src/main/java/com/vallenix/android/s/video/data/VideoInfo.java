/*
 * Holds a video's id, duration, size, thumbnail id and optional teacher, and converts them into an
 * Episode with an attached Teacher.
 */
package com.vallenix.android.s.video.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.tutor.data.Teacher;
import com.vallenix.tutor.data.course.Episode;

public class VideoInfo extends BaseData {
    private int id;

    private long duration;

    private double size;

    private String thumbnailId;

    private VideoInfoTeacher teacher;

    public int getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public double getSize() {
        return size;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public Episode toEpisode() {
        Episode episode = new Episode();
        episode.id = id;
        episode.durationMs = duration;
        episode.size = size;
        // The thumbnail id is copied unchanged into the episode's thumbUrl field.
        episode.thumbUrl = thumbnailId;

        // A Teacher is always attached, even when teacher is null, so the episode's teacher is
        // never null; in that case its fields keep their defaults.
        Teacher t = new Teacher();
        if (teacher != null) {
            t.id = teacher.teacherId;
            t.nickname = teacher.nickname;
            t.avatar = teacher.avatarId;
        }
        episode.teacher = t;

        return episode;
    }
}
