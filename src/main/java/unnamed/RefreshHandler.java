/*
 * Hooks a pull-to-refresh host calls: whether the content allows a refresh, and its start.
 */
package unnamed;

import android.view.View;

public interface RefreshHandler {
    void onRefreshBegin();
    boolean canDoRefresh(View content);
}
