/*
 * Presenter whose context holder is a dialog fragment; its activity and cancel state come from the
 * fragment's host activity.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;

public final class FragmentPresenter extends ContextPresenter {

    public FragmentPresenter(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    private BaseDialogFragment fragment;

    protected final ContextHolder getContextHolder() {
        return fragment;
    }

    /**
     * On restore, stamps the fragment's arguments with the hash of the current host activity.
     */
    protected final void restoreState(Bundle bundle) {
        putComponentHash(fragment.getArguments(), (FbActivity)fragment.getActivity());
    }

    public final FbActivity getActivity() {
        return (FbActivity)fragment.getActivity();
    }

    /**
     * Cancelled when there is no activity or no controller; otherwise the controller decides.
     */
    public final boolean isCancelled() {
        return getActivity() != null && getActivity().controller != null ? getActivity().controller.isCancelled() : true;
    }
}
