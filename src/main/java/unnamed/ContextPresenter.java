/*
 * Shared base for presenters bound to an activity, a dialog fragment or a view fragment. It
 * registers the holder's broadcast receivers at create or resume and unregisters them at pause or
 * stop, as the registry's settings select. It also adds and removes fragments by class-name tag,
 * sends local broadcasts, and runs background work on one lazily made executor. Subclasses supply
 * the holder, the activity and the cancel state, and dismiss calls do nothing once isCancelled is
 * true. The registry is fetched lazily and dropped after unregistering, so the next lifecycle call
 * fetches it again.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ContextPresenter {

    /**
     * Cached registry from the context holder; set to null after unregistering, so
     * getLifecycleHelper fetches it again.
     */
    private LocalBroadcastRegistry lifecycleHelper;
    private ConcurrentLinkedQueue<Intent> pendingIntents = new ConcurrentLinkedQueue<Intent>();
    /**
     * Created on the first runOnBackground call, then shut down and cleared by onDestroy.
     */
    private ExecutorService executor;

    /**
     * Registers receivers here only when the registry has receivers and its initialValue is 1; a
     * value of 2 leaves registration to onResume. A non-null saved bundle is passed to
     * restoreState afterwards.
     */
    public final void onCreate(Bundle bundle) {
        LocalBroadcastRegistry registry = getLifecycleHelper();
        if (!registry.receivers.isEmpty()) {
            if (registry.initialValue == 1) {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                registry.register(manager);
            }
        }

        if (bundle != null)
            restoreState(bundle);
    }

    protected abstract void restoreState(Bundle bundle);

    public void onStart() {
    }

    /**
     * Registration path for an initialValue of 2, the counterpart of onCreate's path for 1.
     */
    public void onResume() {
        LocalBroadcastRegistry registry = getLifecycleHelper();
        if (!registry.receivers.isEmpty()) {
            if (registry.initialValue == 2) {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                registry.register(manager);
            }
        }
    }

    /**
     * Unregisters when the registry's limit is 4; onStop handles a limit of 3.
     */
    public void onPause() {
        LocalBroadcastRegistry registry = getLifecycleHelper();
        if (!registry.receivers.isEmpty())
            if (registry.limit == 4) {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                registry.unregister(manager);
                // Dropping the cache means a later lifecycle call fetches the registry again from
                // the holder.
                lifecycleHelper = null;
            }
    }

    /**
     * shutdown lets runnables already submitted finish but accepts no new ones; clearing the field
     * lets runOnBackground make a new executor later.
     */
    public void onDestroy() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Unregisters when the limit is 3, the counterpart of onPause's check for 4.
     */
    public void onStop() {
        LocalBroadcastRegistry registry = getLifecycleHelper();
        if (!registry.receivers.isEmpty())
            if (registry.limit == 3) {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                registry.unregister(manager);
                lifecycleHelper = null;
            }
    }

    public void onSaveState(Bundle bundle) {
    }

    private LocalBroadcastRegistry getLifecycleHelper() {
        if (lifecycleHelper == null)
            lifecycleHelper = getContextHolder().getHelper();
        return lifecycleHelper;
    }

    protected abstract ContextHolder getContextHolder();

    public abstract FbActivity getActivity();

    public abstract boolean isCancelled();

    /**
     * Dialogs go through showFragment, which adds them without a container view.
     */
    public final <T extends DialogFragment> T showDialog(Class<T> clazz, Bundle bundle) {
        return this.showFragment(clazz, bundle);
    }

    /**
     * Returns the fragment already registered under the class's simple name, if any, so repeated
     * calls show one instance. Otherwise it creates one, tags its arguments with the activity's
     * hash, then adds and commits it. Any failure, such as a class without a public no-argument
     * constructor, is logged and gives null.
     */
    public final <T extends Fragment> T showFragment(Class<T> clazz, Bundle bundle) {
        try {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (fragment == null) {
                fragment = clazz.newInstance();
                if (bundle == null)
                    bundle = new Bundle();
                // The arguments carry the activity's hashCode under component_hash.
                putComponentHash(bundle, getActivity());
                fragment.setArguments(bundle);
                FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();

                // A DialogFragment is added with a tag only and no container; other fragments go
                // into the activity's content view.
                if (fragment instanceof DialogFragment)
                    tx.add(fragment, clazz.getSimpleName());
                else
                    tx.add(android.R.id.content, fragment, clazz.getSimpleName());

                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state; executePendingTransactions then applies the add at once, so a following
                // findFragmentByTag sees it.
                tx.commitAllowingStateLoss();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }

            return (T)fragment;
        } catch (Exception exception) {
            Logger.log(this, "", exception);
            return null;
        }
    }

    protected static void putComponentHash(Bundle bundle, ContextHolder contextHolder) {
        bundle.putInt("component_hash", contextHolder.hashCode());
    }

    /**
     * Unlike showFragment, this creates and adds a new instance without looking for an existing
     * one. It needs a non-null bundle: a null one throws inside the try, so the call is logged and
     * returns null.
     */
    public final <T extends Fragment> T addFragment(Class<T> clazz, Bundle bundle) {
        Fragment frag;
        try {
            frag = clazz.newInstance();
            putComponentHash(bundle, getActivity());
            frag.setArguments(bundle);
            FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
            if (frag instanceof DialogFragment)
                tx.add(frag, clazz.getSimpleName());
            else
                tx.add(android.R.id.content, frag, clazz.getSimpleName());
            tx.commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().executePendingTransactions();
            return (T)frag;
        } catch (Exception e) {
            Logger.log(this, "", e);
            return null;
        }
    }

    /**
     * Subclasses of BaseLoadingDialog are dismissed by a task posted 50 ms later. If posting
     * returns false, or for any other dialog class, the fragment is dismissed at once.
     */
    public final <T extends DialogFragment> void dismissDialog(Class<T> clazz) {
        boolean isLoadingDialog = BaseLoadingDialog.class.isAssignableFrom(clazz);
        if (!isLoadingDialog || !ActivityTracker.getInstance3().postDelayed(new DelayedDismissTask(this, clazz), 50L))
            dismissFragment(clazz);
    }

    /**
     * Finds the fragment by its class's simple name and does nothing if the presenter is cancelled
     * or no fragment is found. Any throwable is logged, not rethrown.
     */
    public final <T extends Fragment> void dismissFragment(Class<T> clazz) {
        if (isCancelled())
            return;
        try {
            Fragment frag = getActivity().getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (frag != null) {
                // A dialog is dismissed before the explicit remove transaction.
                if (frag instanceof DialogFragment)
                    ((DialogFragment) frag).dismiss();
                FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
                tx.remove(frag);
                // Plain commit, unlike the add paths; if state is already saved it throws, and the
                // catch below only logs it.
                tx.commit();
            }
        } catch (Throwable throwable) {
            Logger.log(this);
        }
    }

    /**
     * Delivers asynchronously through the activity's LocalBroadcastManager.
     */
    public final void sendLocalBroadcast(IntentWrapper intentHolder) {
        FbActivity activity = getActivity();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentHolder.intent);
    }

    public final void sendBroadcastWithExtras(String name, Bundle args) {
        IntentWrapper intentHolder = new IntentWrapper(name);
        if (args != null)
            intentHolder.setArgs(args);
        sendLocalBroadcast(intentHolder);
    }

    /**
     * sendBroadcastSync delivers to matching receivers before it returns.
     */
    public final void sendLocalBroadcastSync(IntentWrapper intentHolder) {
        FbActivity activity = getActivity();
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intentHolder.intent);
    }

    /**
     * A named broadcast with no extras, sent synchronously, whereas sendBroadcastWithExtras sends
     * asynchronously.
     */
    public final void sendBroadcastByName(String name) {
        IntentWrapper intentHolder = new IntentWrapper(name);
        sendLocalBroadcastSync(intentHolder);
    }

    /**
     * Back handlers live on the activity; the list is created on first use and keeps handlers in
     * the order they were added.
     */
    public final void addListener(BackHandler listener) {
        FbActivity activity = getActivity();
        if (activity.backHandlers == null)
            activity.backHandlers = new LinkedList<BackHandler>();
        activity.backHandlers.add(listener);
    }

    public final void runOnBackground(Runnable runnable) {
        // Each presenter gets one single-thread executor, so runnables run in submission order.
        // It is shut down at onDestroy.
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        // A call after onDestroy gets a new executor, since onDestroy resets the field.
        executor.execute(runnable);
    }
}
