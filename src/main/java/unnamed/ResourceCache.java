package unnamed;

import android.content.Context;

import com.vallenix.android.common.ubb.UbbSelectorPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The text selector pair of each screen (context), made on first use.
 */
public final class ResourceCache {

    private static final Map<Context, UbbSelectorPair> pairs = new HashMap<Context, UbbSelectorPair>();

    public static synchronized UbbSelectorPair get(Context context) {
        UbbSelectorPair pair = pairs.get(context);
        if (pair == null) {
            pair = new UbbSelectorPair(context);
            pairs.put(context, pair);
        }
        return pair;
    }

    /**
     * Drops the collected selected texts of every pair; with hide, the selections too.
     */
    public static synchronized void clearSelectorPairs(boolean hide) {
        for (UbbSelectorPair pair : pairs.values()) {
            pair.selectedTexts = null;
            if (hide) {
                pair.hideAll();
            }
        }
    }

    /**
     * Hides every selection and gives up its owner.
     */
    public static void clear() {
        clearSelectorPairs(true);
        ThreadPool.getInstance().setOwner(null);
    }

    /**
     * With all, also forgets the highlights each pair edits.
     */
    public static synchronized void clear(boolean all) {
        clear();
        if (all) {
            for (UbbSelectorPair pair : pairs.values()) {
                pair.clear();
            }
        }
    }

    public static synchronized void release(Context context) {
        pairs.remove(context);
        ThreadPool.getInstance().cancel(context);
    }

    public static synchronized void setActive(Context context, boolean active) {
        UbbSelectorPair pair = pairs.get(context);
        if (pair != null) {
            pair.active = active;
        }
    }

    /**
     * Disabling hides the shown selections.
     */
    public static synchronized void setEnabled(boolean enabled) {
        for (UbbSelectorPair pair : pairs.values()) {
            pair.enabled = enabled;
            if (!enabled) {
                pair.hideAll();
            }
        }
    }

    public static synchronized void setPaused(boolean paused) {
        for (Iterator<UbbSelectorPair> it = pairs.values().iterator(); it.hasNext(); ) {
            it.next().paused = paused;
        }
    }
}
