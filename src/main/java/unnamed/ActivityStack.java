/*
 * Holds one lazily created, process-wide list of weak references to activities. pruneActivities
 * walks the list and removes each entry whose reference is null, whose activity was collected, or
 * whose activity has its stopped flag set, so live activities keep their order.
 */
package unnamed;

import com.vallenix.android.uni.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static volatile ActivityStack instance;
    public final List<WeakReference<BaseActivity>> activities = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance exists.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public final void pruneActivities() {
        int i = 0;
        while (i < this.activities.size()) {
            WeakReference weakReference = (WeakReference) this.activities.get(i);
            if (weakReference == null) {
                this.activities.remove(i);
                // Stepping back before the shared i++ keeps the loop on this index, because remove
                // shifts the next element into it.
                i--;
            } else {
                BaseActivity baseActivity = (BaseActivity) weakReference.get();
                if (baseActivity == null) {
                    this.activities.remove(i);
                    i--;
                } else if (baseActivity.stopped) {
                    this.activities.remove(i);
                    i--;
                }
            }
            i++;
        }
    }
}
