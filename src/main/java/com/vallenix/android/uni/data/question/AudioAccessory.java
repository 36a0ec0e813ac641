/*
 * An audio accessory with its URL and duration, both read-only.
 */
package com.vallenix.android.uni.data.question;

/**
 * An audio; duration in seconds.
 */
public class AudioAccessory extends Accessory {

    private String url;
    private int duration;

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
