package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.android.s.web.BaseWebAppActivity;

public final class WebAppViewClient extends WebViewClient {
    final BaseWebAppActivity activity;

    private WebAppViewClient(BaseWebAppActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public WebAppViewClient(BaseWebAppActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils2.isNotEmpty(url)) {
            // If the router does not open the link, it falls through to default handling.
            if (url.startsWith("native://") && UrlRouter.openLink(url, null)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        BaseWebAppActivity.getController(activity).showDialog(LoadingState.class, null);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        BaseWebAppActivity.getHelperCopy(activity).dismissDialog(LoadingState.class);
    }
}
