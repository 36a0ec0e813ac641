package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.android.s.web.WebBrowseActivity;

/**
 * Plain page browsing: app links ("native://") open in the app, and a progress dialog covers the
 * page until it has loaded.
 */
public final class BrowseViewClient extends WebViewClient {
    final WebBrowseActivity activity;

    public BrowseViewClient(WebBrowseActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils2.isNotEmpty(url) && url.startsWith("native://") && UrlRouter.openLink(url, null)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebBrowseActivity.getDialogManager(activity).showDialog(LoadingState.class, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The view is set visible on every finish, whatever visibility it had before.
        view.setVisibility(View.VISIBLE);
        WebBrowseActivity.getDialogManagerOf(activity).dismissDialog(LoadingState.class);
    }
}
