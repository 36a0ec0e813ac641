package com.vallenix.tutor.live.engine;

/**
 * What the engine reports about opened replay media; the duration is in milliseconds.
 */
public class MediaInfo {
    private final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
