/*
 * Base page that, once its activity exists, makes the subclass's clickable view press back on the
 * activity and registers a back handler that asks the callback whether back is allowed. Subclasses
 * supply the clickable view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BackHandlerFragment extends NamedPageFragment {
    protected FragmentCallback callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getClickableView().setOnClickListener(new ActivityBackClickListener(this));
        controller.addListener(new BackPressHandler(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // callback may not be set yet when the system recreates the page.
        if (callback != null) {
            callback.onAttached();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A callback set after onAttach does not get onAttached for that attach.
     */
    public final void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    protected abstract View getClickableView();
}
