package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * Which UBB view owns the current text selection (its handles and highlight), and the scroll
 * view it sits in. Scrolling, leaving a page or a dialog action drops the selection; a pending
 * action set through setListener runs once on runPending.
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    public View owner;
    public ScrollView scrollView;
    private Runnable pending;

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void setOwner(View owner) {
        this.owner = owner;
    }

    public boolean isOwner(View view) {
        return owner != null && owner == view;
    }

    public void setListener(Runnable pending) {
        this.pending = pending;
    }

    public void runPending() {
        Runnable action = pending;
        pending = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Lays the owner out again, e.g. after its container changed height.
     */
    public void flush() {
        if (owner != null) {
            owner.requestLayout();
        }
    }

    public void clear() {
        owner = null;
        scrollView = null;
    }

    public void cancelAll() {
        clear();
        pending = null;
    }

    /**
     * Drops the selection when its owner belongs to the given context (any owner for null).
     */
    public void cancel(Context context) {
        if (context == null || (owner != null && owner.getContext() == context)) {
            cancelAll();
        }
    }
}
