package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;

import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This helper will be applied to each view
 * to apply night mode related handling.
 */
public abstract class NightModeHelper {

    /**
     * Uses the view's own context for the enabled check.
     */
    public static void applyTheme(View view) {
        applyTheme(view.getContext(), view);
    }

    /**
     * Apply night mode related handling to current page.
     *
     * @param root root view of current page.
     */
    public static void applyTheme(Context context, View root) {
        // The check is made on the context, not on root, so a context without theme support skips
        // the whole tree.
        if (!isThemeEnabled(context)) {
            return;
        }
        // A parent refreshes before its children, walking the tree depth-first.
        if (root instanceof ThemeSupport) {
            ((ThemeSupport) root).applyTheme();
        }
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                applyTheme(context, child);
            }
        }
    }

    /**
     * True only for a ThemeSupport whose isThemeEnabled() is true. o must not be null, because the
     * debug branch calls getClass() on it.
     */
    public static boolean isThemeEnabled(Object o) {
        boolean support = (o instanceof ThemeSupport) && ((ThemeSupport) o).isThemeEnabled();
        if (!support) {
            new StringBuilder("disable theme is ").append(o.getClass().getName());
            Logger.debug("themable");
        }
        return support;
    }

    /**
     * Get drawable resource by theme.
     *
     * @param context  current context.
     * @param resId    drawable resource id.
     * @return drawable resource by theme.
     */
    public static int getDrawableId(Context context, int resId) {
        // The overloads without a theme use the current theme of ThemePlugin.getInstance().
        return NightModeHelper.getDrawableId(context, ThemePlugin.getInstance().getTheme(), resId);
    }

    public static int getDrawableId(Context context, ThemePlugin.THEME theme, int resId) {
        return NightModeHelper.getThemedResId(context, theme, "drawable", resId);
    }

    /**
     * Get color resource by theme.
     *
     * @param context  current context.
     * @param resId    color resource id.
     * @return color resource by theme.
     */
    public static int getColorId(Context context, int resId) {
        return getColorId(context, ThemePlugin.getInstance().getTheme(), resId);
    }

    public static int getColorId(Context context, ThemePlugin.THEME theme, int resId) {
        return NightModeHelper.getThemedResId(context, theme, "color", resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getDrawable(context, ThemePlugin.getInstance().getTheme(), resId);
    }

    public static Drawable getDrawable(Context context, ThemePlugin.THEME theme, int resId) {
        int drawableId = getDrawableId(context, theme, resId);
        return context.getResources().getDrawable(drawableId);
    }

    /**
     * Get colorInt resource by theme.
     *
     * @param context  current context.
     * @param resId    colorInt resource id.
     * @return colorInt resource by theme.
     */
    public static int getColor(Context context, int resId) {
        return getColor(context, ThemePlugin.getInstance().getTheme(), resId);
    }

    public static int getColor(Context context, ThemePlugin.THEME theme, int resId) {
        int colorId = getColorId(context, theme, resId);
        return context.getResources().getColor(colorId);
    }

    public static ColorStateList getColorStateList(Context context, ThemePlugin.THEME theme, int resId) {
        int colorId = getColorId(context, theme, resId);
        return context.getResources().getColorStateList(colorId);
    }

    /**
     * Replaces any existing "theme" query parameter with the lowercased theme name. With a theme
     * printing as X, ?w=1&theme=y becomes ?w=1&theme=x. The url is unchanged when the context is
     * not themed.
     */
    static String appendThemeParam(Context context, ThemePlugin.THEME theme, String url) {
        if (isThemeEnabled(context)) {
            String themeName = theme.toString().toLowerCase();
            String[] names = new String[]{"theme"};
            String[] values = new String[]{themeName};
            if (ArrayUtils.isEmpty(names) || ArrayUtils.isEmpty(values)) {
                throw new IllegalArgumentException("names and values doesn't match");
            }
            // parts[0] is taken as the url without its query and parts[1] as the query text.
            String[] parts = UrlUtils.splitQuery(url);
            url = parts[0];
            List<NameValuePair> params = UrlUtils.parseQueryPairs(parts[1]);
            // drop the parameters that are about to be replaced
            Iterator<NameValuePair> iterator = params.iterator();
            while (iterator.hasNext()) {
                NameValuePair pair = iterator.next();
                for (String name : names) {
                    if (pair.getName().equals(name)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            // New parameters go after the kept ones, so theme ends up last.
            for (int i = 0; i < names.length; i++) {
                params.add(new BasicNameValuePair(names[i], values[i]));
            }
            String query = UrlUtils.buildQuery(params);
            // An empty query leaves the url without a trailing "?".
            if (!StringUtils.isEmpty(query)) {
                url = url + "?" + query;
            }
        }
        return url;
    }

    /**
     * Looks up the themed resource name of the same type. It falls back to resId when resId is 0,
     * the theme has no prefix, the context is not themed, the name is not found, or any exception
     * occurs.
     */
    /**
     * Like getThemedResId, with the type taken from the resource itself.
     */
    public static int getResId(Context context, ThemePlugin.THEME theme, int resId) {
        try {
            return getThemedResId(context, theme, context.getResources().getResourceTypeName(resId), resId);
        } catch (Exception e) {
            return resId;
        }
    }

    public static int getThemedResId(Context context, ThemePlugin.THEME theme, String resType, int resId) {
        try {
            if (resId != 0 && theme.hasResPrefix() && isThemeEnabled(context)) {
                String name = theme.formatResName(context.getResources().getResourceName(resId));
                int id = context.getResources().getIdentifier(name, resType, context.getPackageName());
                if (id != 0) {
                    resId = id;
                }
            }
        } catch (Exception e) {
        }
        return resId;
    }
}
