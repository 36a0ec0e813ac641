package unnamed;

import android.content.Context;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.AsyncRoundImageView;

/**
 * This image theme plugin injects theme styles to image url.
 */
public final class ThemeImagePlugin extends ThemePlugin {

    private ThemeImagePlugin() {
    }

    /**
     * @return ThemeImagePlugin single instance.
     */
    public static ThemeImagePlugin get() {
        // Double-checked creation, locked on ThemePlugin.class. The cast below assumes instance
        // was set only by this class.
        if (instance == null) {
            synchronized (ThemePlugin.class) {
                if (instance == null) {
                    instance = new ThemeImagePlugin();
                }
            }
        }
        return (ThemeImagePlugin) instance;
    }

    /**
     * Load image with theme plugin.
     *
     * @param imageView image view.
     * @param url       image url.
     * @return Plugin for further load settings.
     */
    public final ThemePlugin load(AsyncImageView imageView, String url) {
        Context context = imageView.getContext();
        // The theme parameter is added only when the view supports themes and loadFinished is set;
        // otherwise the plain url loads.
        boolean nightMode = NightModeHelper.isThemeEnabled(imageView.getContext()) && imageView.loadFinished;
        if (nightMode) {
            url = NightModeHelper.appendThemeParam(context, theme, url);
        }
        imageView.loadImage(url);
        return this;
    }

    /**
     * Load round image with theme plugin.
     *
     * @param imageView image view.
     * @param url       image url.
     * @return Plugin for further load settings.
     */
    public final ThemePlugin load(AsyncRoundImageView imageView, String url) {
        Context context = imageView.getContext();
        // Same rule as the other overload, keyed on remoteLoaded instead of loadFinished.
        boolean nightMode = NightModeHelper.isThemeEnabled(imageView.getContext()) && imageView.remoteLoaded;
        if (nightMode) {
            url = NightModeHelper.appendThemeParam(context, theme, url);
        }
        imageView.loadImage(url, false);
        return this;
    }
}
