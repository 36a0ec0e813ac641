/*
 * Presenter for a fragment host. It shows and dismisses fragments in the host's child fragment
 * manager, where ContextPresenter uses the activity's manager, and stamps them with the host's
 * hash. The activity and cancel state come from the host's FbActivity and its controller.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.vallenix.android.common.activity.FbActivity;

public final class ViewPresenter extends ContextPresenter {

    public FbFragment host;

    public ViewPresenter(FbFragment host) {
        this.host = host;
    }

    protected final ContextHolder getContextHolder() {
        return host;
    }

    protected final void restoreState(Bundle bundle) {
    }

    public final FbActivity getActivity() {
        return host.getFbActivity();
    }

    /**
     * Cancelled when there is no activity or no controller; otherwise the controller decides.
     */
    public final boolean isCancelled() {
        FbActivity activity = host.getFbActivity();
        return activity != null && activity.controller != null ? activity.controller.isCancelled() : true;
    }

    public final <T extends DialogFragment> T showDialog2(Class<T> clazz, Bundle bundle) {
        return showFragment2(clazz, bundle);
    }

    /**
     * Returns a child fragment already tagged with the class's simple name; otherwise creates,
     * adds and commits a new one. Failures, such as a class without a public no-argument
     * constructor, are logged and give null.
     */
    private <T extends Fragment> T showFragment2(Class<T> clazz, Bundle bundle) {
        Fragment frag;
        try {
            frag = host.getChildFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (frag != null)
                return (T)frag;

            frag = clazz.newInstance();
            if (bundle == null)
                bundle = new Bundle();

            // Unlike ContextPresenter.showFragment, the hash here is the host fragment's, not the
            // activity's.
            putComponentHash(bundle, host);
            frag.setArguments(bundle);
            FragmentTransaction tx = host.getChildFragmentManager().beginTransaction();
            if (frag instanceof DialogFragment)
                tx.add(frag, clazz.getSimpleName());
            else
                tx.add(android.R.id.content, frag, clazz.getSimpleName());

            // executePendingTransactions applies the add before returning, so the next lookup by
            // tag finds it.
            tx.commitAllowingStateLoss();
            host.getChildFragmentManager().executePendingTransactions();
            return (T)frag;
        } catch (Exception exception) {
            Logger.log(this, "", exception);
            return null;
        }
    }

    /**
     * Loading dialogs are dismissed by a task posted 50 ms later. If posting returns false, or for
     * any other dialog, dismissal is immediate.
     */
    public final <T extends DialogFragment> void dismissDialog2(Class<T> clazz) {
        boolean isLoadingDialog = BaseLoadingDialog.class.isAssignableFrom(clazz);

        if (!isLoadingDialog || !ActivityTracker.getInstance3().postDelayed(new ViewDismissTask(this, clazz), 50L))
            dismissFragment2(clazz);
    }

    /**
     * Does nothing when cancelled or when no child fragment has the tag; throwables are only
     * logged.
     */
    final <T extends Fragment> void dismissFragment2(Class<T> clazz) {
        if (isCancelled())
            return;

        try {
            Fragment frag = host.getChildFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (frag != null) {
                if (frag instanceof DialogFragment) {
                    ((DialogFragment) frag).dismiss();
                }

                FragmentTransaction tx = host.getChildFragmentManager().beginTransaction();
                tx.remove(frag);
                // Plain commit; if state is already saved it throws, and the catch logs it.
                tx.commit();
            }
        } catch (Throwable throwable) {
            Logger.log(this);
        }
    }
}
