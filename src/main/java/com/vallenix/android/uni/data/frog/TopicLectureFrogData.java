/*
 * A record that carries the phase and names a topic and a lecture within it.
 */
package com.vallenix.android.uni.data.frog;

public class TopicLectureFrogData extends PhaseFrogData {

    private int topicId;

    private long lectureId;

    public TopicLectureFrogData(int topicId, long lectureId, String... names) {
        super(names);
        this.topicId = topicId;
        this.lectureId = lectureId;
    }
}
