/*
 * Presenter bound to an activity, which serves as both its context holder and its activity. When
 * the activity stops, the base onStop runs first, then the activity's task pool is cancelled and
 * the presenter is marked cancelled, which makes later dismiss calls do nothing.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;

public class ActivityPresenter<T extends FbActivity> extends ContextPresenter {
    public volatile boolean cancelled = false;
    public T activity;

    public ActivityPresenter(T activity) {
        this.activity = activity;
    }

    protected void restoreState(Bundle bundle) {
    }

    protected final ContextHolder getContextHolder() {
        return activity;
    }

    @Override
    public final void onStop() {
        super.onStop();
        StringBuilder sb = new StringBuilder();
        sb.append("cancelContextHttpRequests: ");
        sb.append(getActivity().getClass().getSimpleName());
        Logger.log(this, sb.toString());
        if (getActivity() != null && getActivity().getTaskPool() != null)
            getActivity().getTaskPool().cancelAll();
        // Set last, after the pool is cancelled; the field is volatile so other threads see the
        // flag.
        cancelled = true;
    }

    public FbActivity getActivity() {
        return activity;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
