/*
 * A record that adds the page URL it concerns to the usual names.
 */
package com.vallenix.android.uni.data.frog;

public class WebFrogData extends UniFrogData {

    private String pageUrl;

    public WebFrogData(String pageUrl, String... names) {
        super(names);
        this.pageUrl = pageUrl;
    }
}
