/*
 * Sets a view's alpha by passing the value straight to View.setAlpha.
 */
package unnamed;

import android.view.View;

public final class ViewAlphaUtils {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
