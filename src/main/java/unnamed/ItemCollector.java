package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects Items in insertion order; add() leaves count unchanged.
 */
public final class ItemCollector {

    Context context;

    List<Item> items;

    int count;

    public ItemCollector(Context context) {
        this.context = context;
        this.items = new ArrayList<Item>();
    }

    public final void add(Item item) {
        items.add(item);
    }

}
