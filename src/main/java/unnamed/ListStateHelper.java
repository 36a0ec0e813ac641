/*
 * Static helpers that capture and restore a ListView's scroll spot and a keypoint tree adapter's
 * expansion state. The values from getScrollPosition and getCollapsedIds are meant to be fed back
 * into the matching restore method later.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListStateHelper extends UserScopedManager {

    private static volatile ListStateHelper instance;

    private ListStateHelper() {
    }

    public static ListStateHelper getInstance() {
        if (instance == null) {
            synchronized (ListStateHelper.class) {
                if (instance == null) {
                    instance = new ListStateHelper();
                }
            }
        }
        return instance;
    }

    public static int[] getScrollPosition(ListView listView) {
        int firstVisibleItemPosition = listView.getFirstVisiblePosition();
        View itemView = listView.getChildAt(0);
        // An empty list has no child, so the offset becomes 0. For example, item 5 scrolled 30 px
        // off the top gives {5, -30}, and restoring puts item 5 back at -30.
        int top = itemView == null ? 0 : itemView.getTop();
        return new int[]{firstVisibleItemPosition, top};
    }

    public static void restoreScrollPosition(ListView listView, int[] scrollPos) {
        // A null array leaves the list where it is.
        if (scrollPos != null) {
            listView.setSelectionFromTop(scrollPos[0], scrollPos[1]);
        }
    }

    public static List<Integer> getCollapsedIds(BaseKeypointTreeAdapter treeAdapter) {
        // The list holds the adapter's expanded ids, and restoreCollapsedState reads it the same
        // way.
        return treeAdapter.getExpandedKeypointIds();
    }

    public static void restoreCollapsedState(BaseKeypointTreeAdapter treeAdapter, List<Integer> collapsedIds) {
        if (collapsedIds == null) {
            // With no saved list, collapseChildren(null) is applied instead of any restore.
            treeAdapter.treeStateManager.collapseChildren(null);
        } else {
            // Copying into a HashSet drops duplicate ids and gives fast membership checks while
            // walking the children.
            HashSet<Integer> expandedIds = new HashSet<Integer>(collapsedIds);
            treeAdapter.restoreExpanded(treeAdapter.treeStateManager.getChildren(null), expandedIds);
        }
    }
}
