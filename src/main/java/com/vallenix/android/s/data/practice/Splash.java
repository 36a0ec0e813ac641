/*
 * A splash entry with start and end times and three image urls told apart by the aspect ratio in
 * their names. All values are read-only, and nothing here checks the times against the clock.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;


public class Splash extends BaseData {

    private long startTime;
    private long endTime;
    private String image16x9Url;
    private String image3x2Url;
    private String image5x3Url;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImage16x9Url() {
        return image16x9Url;
    }

    public String getImage3x2Url() {
        return image3x2Url;
    }

    public String getImage5x3Url() {
        return image5x3Url;
    }
}
