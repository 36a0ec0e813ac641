/*
 * Passes every download the WebView starts to DownloadUtils together with the owning activity,
 * using only the URL; the user agent, content disposition, MIME type and length are ignored.
 */
package com.vallenix.android.s.web;

import android.webkit.DownloadListener;

import unnamed.DownloadUtils;

public final class WebAppDownloadListener implements DownloadListener {
    final BaseWebAppActivity activity;

    WebAppDownloadListener(BaseWebAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url,
                                      String userAgent,
                                      String contentDisposition,
                                      String mimetype,
                                      long contentLength) {
        DownloadUtils.startDownload(activity, url);
    }
}
