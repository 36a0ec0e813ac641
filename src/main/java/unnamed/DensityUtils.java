package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.BaseApplication;

/**
 * Unit conversions and small view helpers.
 */
public final class DensityUtils {

    /** Page-time hooks of the question pager: log when the page comes and goes. */
    public static void onResume(android.app.Activity activity) {
        Logger.debug(activity, "page resumed");
    }

    public static void onPause(android.app.Activity activity) {
        Logger.debug(activity, "page paused");
    }

    /**
     * Night mode dims a plain view (one without theme hooks) as the themed ones are dimmed.
     */
    public static void applyNightMode(View view, int nightMode) {
        if (view != null) {
            view.setAlpha(nightMode == ThemeSettings.MODE_NIGHT ? 0.6f : 1.0f);
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getContext().getResources().getDisplayMetrics()));
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                BaseApplication.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * size is in pixels.
     */
    public static void setTextSize(TextView textView, float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * dimenId is a dimension resource, e.g. R.dimen.text_large.
     */
    public static void setTextSize(TextView textView, int dimenId) {
        setTextSizeRes(textView, dimenId);
    }

    public static void setTextSizePx(TextView textView, float px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static void setTextSizeRes(TextView textView, int dimenId) {
        setTextSizePx(textView, textView.getResources().getDimension(dimenId));
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void clearText(TextView textView) {
        textView.setText("");
    }

    public static void setChildVisible(ViewGroup parent, int childId, boolean visible) {
        parent.findViewById(childId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hideChild(ViewGroup parent, int childId) {
        setChildVisible(parent, childId, false);
    }

    /**
     * Shows text as the container's only visible tip, over whatever the container holds.
     */
    public static void showEmptyText(ViewGroup container, String text) {
        TipUtils.showTip(container, text);
    }

    /**
     * Removes the tip showEmptyText put in the container.
     */
    public static void showContent(ViewGroup container) {
        View tip = container.findViewWithTag(TipUtils.class);
        if (tip != null) {
            container.removeView(tip);
        }
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * position is {first visible item, its top offset}.
     */
    public static void scrollToPosition(ListView listView, int[] position) {
        listView.setSelectionFromTop(position[0], position[1]);
    }

    /**
     * Returns false, changing nothing, when there is no saved position.
     */
    public static boolean restoreScrollPosition(ListView listView, int[] position) {
        if (position == null || position.length < 2) {
            return false;
        }
        scrollToPosition(listView, position);
        return true;
    }
}
