/*
 * A web record that also carries a download URL next to the page URL.
 */
package com.vallenix.android.uni.data.frog;

public class WebFrogDataWithDownload extends WebFrogData {

    private String downloadUrl;

    public WebFrogDataWithDownload(String pageUrl, String downloadUrl, String... names) {
        super(pageUrl, names);
        this.downloadUrl = downloadUrl;
    }
}
