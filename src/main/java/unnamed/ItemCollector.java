package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects menu entries in insertion order; addMenuItem() leaves count unchanged.
 */
public final class ItemCollector {

    Context context;

    List<SwipeMenuEntry> menuItems;

    int count;

    public ItemCollector(Context context) {
        this.context = context;
        this.menuItems = new ArrayList<SwipeMenuEntry>();
    }

    public final void addMenuItem(SwipeMenuEntry item) {
        menuItems.add(item);
    }

}
