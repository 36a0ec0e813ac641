/*
 * A link pairing a display text with a URL, both read-only through getters.
 */
package com.vallenix.android.uni.lotterycard;

import com.vallenix.android.common.data.BaseData;

public class UrlLink extends BaseData {
    private String text;
    private String url;

    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }
}
