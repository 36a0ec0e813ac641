/*
 * Converts dimension resources and dp values to whole pixels with the application context's
 * density, and finds where a view's horizontal centre lies on screen.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.common.BaseApplication;

public final class DimenUtils {

    public static int dimenToPxCeil(int dimenId) {
        return (int) Math.ceil(BaseApplication.getContext().getResources().getDimension(dimenId));
    }

    /**
     * At density 1.5, 3 dp is 4.5 px: dpToPxCeil gives 5 and dpToPxFloor gives 4.
     */
    public static int dpToPxCeil(float dp) {
        return (int) Math.ceil(dp * BaseApplication.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPxFloor(float dp) {
        return (int) Math.floor(dp * BaseApplication.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * The x of the view's centre on screen.
     */
    public static int getViewOffset(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Integer halving drops the odd pixel, so a 101-wide view at x 0 gives 50.
        return location[0] + view.getWidth() / 2;
    }
}
