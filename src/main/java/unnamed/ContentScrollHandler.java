/*
 * Lets a RefreshHandler subclass ask whether its content view is at its top. The static check
 * takes its cases in order: a plain View or an empty group counts as at the top, and a list
 * showing any row past the first does not. API 14 and later defer to the platform, while older
 * releases compare scroll offset or first-child position against padding. Subclasses still supply
 * both RefreshHandler methods.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

public abstract class ContentScrollHandler implements RefreshHandler {
    // Returns true when the content is scrolled to its top
    public static boolean canScrollUp(View view) {
        // Starts true, so a view that is not a ViewGroup is always reported at the top.
        boolean canScrollUp = true;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() == 0) {
                canScrollUp = true;
            } else if ((viewGroup instanceof AbsListView) && ((AbsListView) viewGroup).getFirstVisiblePosition() > 0) {
                canScrollUp = false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // canScrollVertically(-1) is true while content lies above, so the negation is
                // true only at the top; on API 14 and later the branches below are never reached.
                canScrollUp = !view.canScrollVertically(-1);
            } else if (viewGroup instanceof ScrollView) {
                if (viewGroup.getScrollY() != 0) {
                    canScrollUp = false;
                }
            } else if (viewGroup instanceof AbsListView) {
                if (viewGroup.getChildAt(0).getTop() != viewGroup.getPaddingTop()) {
                    canScrollUp = false;
                }
            } else {
                View firstChild = viewGroup.getChildAt(0);
                ViewGroup.LayoutParams params = firstChild.getLayoutParams();
                int childTop = firstChild.getTop();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    // For example, padding 8 and top margin 4 expect the first child's top at 12;
                    // any other top gives false.
                    if (childTop != viewGroup.getPaddingTop() + ((ViewGroup.MarginLayoutParams) params).topMargin) {
                        canScrollUp = false;
                    }
                } else {
                    if (childTop != viewGroup.getPaddingTop()) {
                        canScrollUp = false;
                    } else {
                        canScrollUp = true;
                    }
                }
            }
        }

        return canScrollUp;
    }
}
