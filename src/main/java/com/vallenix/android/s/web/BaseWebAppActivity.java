/*
 * Base screen that shows a web page from a URL each subclass supplies. On creation it configures
 * the WebView, then loads the page with the view hidden. A chrome client watches load progress and
 * calls onLoadFinished once per load when progress reaches 100, using the loadPending flag to mark
 * that a load is still in progress. A local "reload" broadcast runs the same load again, and
 * downloads are passed to a separate listener.
 */
package com.vallenix.android.s.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.ActivityPresenter;
import unnamed.BuildUtils;
import unnamed.LocalBroadcastRegistry;
import unnamed.NetworkUtils;
import unnamed.ViewId;
import unnamed.WebAppViewClient;

public abstract class BaseWebAppActivity extends BaseActivity{

    @ViewId(R.id.web_view)
    protected WebView webView;

    /**
     * Set by loadPage and cleared by the chrome client callback; it stays true from the start of a
     * load until its first report of 100 percent.
     */
    private boolean loadPending;

    public static ActivityPresenter getController(BaseWebAppActivity activity) {
        return activity.controller;
    }

    /**
     * Returns the same controller reference as getController.
     */
    public static ActivityPresenter getHelperCopy(BaseWebAppActivity activity) {
        return activity.controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuration must come before loadPage so the chrome client that detects completion is
        // in place when the load starts.
        setWebView();
        loadPage();
    }

    private void loadPage() {
        // The view is hidden for the whole load; nothing in this class makes it visible again, so
        // subclasses handle that, for example in onLoadFinished.
        hideWebView();
        loadPending = true;
        webView.loadUrl(getUrl());
        // loadUrl only starts loading; the hook runs from the chrome client once progress completes.
    }

    private void setWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setDatabaseEnabled(true);
        // The database path is set only when BuildUtils.needsLayoutRefresh() returns true;
        // otherwise the WebView keeps its default.
        if(BuildUtils.needsLayoutRefresh()) {
            settings.setDatabasePath(NetworkUtils.getDatabaseDir().getAbsolutePath());
        }

        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // This appends to the default agent, giving "<default agent> ZensaZo/<version name>".
        settings.setUserAgentString(String.format("%s ZensaZo/%s",
                settings.getUserAgentString(), NetworkUtils.getVersionName()));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once; clearing the flag first means only the
                // first report after loadPage triggers onLoadFinished.
                if (newProgress == 100 && loadPending) {
                    loadPending = false;
                    onLoadFinished();
                }
            }
        });
        webView.setWebViewClient(new WebAppViewClient(this, (byte) 0));
        webView.setDownloadListener(new WebAppDownloadListener(this));
    }

    protected void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing by default; subclasses override it to react once the page has loaded.
     */
    protected void onLoadFinished(){}

    protected abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_app;
    }

    // Listens for "reload" broadcasts so the page can be loaded again.
    @Override
    public final LocalBroadcastRegistry getHelper() {
        return super.getHelper().addReceiver("reload", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Any action other than "reload" is passed to the base handler.
        if (action.equals("reload")) {
            loadPage();
        } else {
            super.handleIntent(intent);
        }
    }
}
