/*
 * A ContextMenuInfo holding a target view, a position and an item id in public mutable fields,
 * each set by the constructor.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

public final class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {
    public long itemId;
    public int position;
    public View targetView;

    public AdapterContextMenuInfo(View targetView, int position, long id) {
        this.targetView = targetView;
        this.position = position;
        this.itemId = id;
    }
}
