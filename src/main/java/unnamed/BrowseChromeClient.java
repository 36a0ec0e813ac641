/*
 * Sets the activity's back bar to the page title the WebView reports, but only when the launching
 * intent had no "title" extra, so a title chosen by the caller is left as is.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallenix.android.s.web.WebBrowseActivity;

/**
 * Shows the page's own title when the screen was opened without one.
 */
public final class BrowseChromeClient extends WebChromeClient {
    final WebBrowseActivity activity;

    public BrowseChromeClient(WebBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty page titles are skipped as well, so the bar keeps its current text.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("title")) && !TextUtils.isEmpty(title)) {
            activity.backBar.setTitle(title);
        }
    }
}
