/*
 * Shows a single web page in a plain browser screen with a back bar, taking the page url and title
 * from the intent. onCreate sets a close icon and label when "close_bar" is true and adds ui=night
 * to the url when theming is on and the theme is not DAY. It then installs the chrome and view
 * clients, enables JavaScript, script-opened windows and database storage, and turns off built-in
 * zoom. With an empty url nothing is loaded.
 */
package com.vallenix.android.s.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemePlugin.THEME;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import unnamed.BrowseChromeClient;
import unnamed.BrowseViewClient;
import unnamed.ActivityPresenter;
import unnamed.NightModeHelper;
import unnamed.StringUtils2;
import unnamed.ViewId;

public class WebBrowseActivity extends BaseActivity
{

    @ViewId(R.id.title_bar)
    public BackBar backBar;
    /**
     * Set in onCreate from the "url" extra, with ui=night added in a night theme.
     */
    protected String url;
    @ViewId(R.id.web_view)
    protected WebView webView;

    // Accessors for the web clients, which live outside this package
    public static ActivityPresenter getDialogManager(WebBrowseActivity activity)
    {
        return activity.controller;
    }

    public static ActivityPresenter getDialogManagerOf(WebBrowseActivity activity)
    {
        return activity.controller;
    }

    /**
     * Makes the web view invisible while keeping its layout space; onCreate calls it just before
     * loading the url.
     */
    public void hideWebView()
    {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_web_browse;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Both close-bar changes read the same extra with a default of false, so a missing extra
        // leaves the bar as laid out.
        if(getIntent().getBooleanExtra("close_bar", false))
            backBar.setLeftDrawableId(R.drawable.selector_bar_item_close);
        if(getIntent().getBooleanExtra("close_bar", false))
            backBar.setLeftText(getString(R.string.close)); // the close shape's word
        String s = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if(NightModeHelper.isThemeEnabled(this) && StringUtils2.isNotEmpty(url))
            if(ThemePlugin.getInstance().getTheme() == THEME.DAY)
                url = url;
            else
            if(url.contains("?"))
                url = String.format("%s&ui=night", new Object[] {
                    url
                });
            else
                url = String.format("%s?ui=night", new Object[] {
                    url
                });
        // An empty or missing title keeps the title from the layout.
        if(!TextUtils.isEmpty(s))
            backBar.setTitle(s);
        webView.setWebChromeClient(new BrowseChromeClient(this));
        webView.setWebViewClient(new BrowseViewClient(this, (byte)0));
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        // The view is hidden before loading, so it stays invisible until something shows it again.
        if(!TextUtils.isEmpty(url))
        {
            hideWebView();
            webView.loadUrl(url);
        }
    }
}
