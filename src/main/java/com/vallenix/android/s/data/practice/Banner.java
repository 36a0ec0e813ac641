/*
 * A banner with an id, a cover image url, a native url, a web url and an end time, all read-only;
 * nothing here compares the end time with the clock.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;


public class Banner extends BaseData {

    private int id;
    private String coverImageUrl;
    private String nativeUrl;
    private String webUrl;
    private long endTime;

    public int getId() {
        return id;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public long getEndTime() {
        return endTime;
    }
}
