/*
 * Runs one API call through a support-library AsyncTaskLoader for a host. Cached data is used when
 * present; otherwise loadData runs in the background while an optional dialog of the class from
 * getFragmentClass is shown. Failures go to a posted Runnable that stays silent for aborts,
 * cancels and any 406 in the cause chain, and otherwise logs, may toast and may close the host
 * activity. onLoadFinished dismisses the dialog or reports a result flag, then passes a non-null
 * result to onResult and then onLoadSucceeded.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;

import info.client.app.R;

import org.apache.http.HttpStatus;

public abstract class ApiLoader<T> implements LoaderManager.LoaderCallbacks<T>
{
    protected abstract ContextPresenter getHost();

    protected abstract Class<? extends BaseDialogFragment> getFragmentClass();

    protected void onLoadStart()
    {

    }

    /**
     * Called only when no dialog class is set and the host activity is the current one; gotResult
     * is false when loading failed and returned null.
     */
    protected void onLoadResultFlag(boolean gotResult)
    {
    }

    protected abstract void onLoadSucceeded();

    protected abstract T loadData ()  throws RequestAbortedException;

    protected abstract T getCachedData();

    /**
     * Receives null from onLoaderReset, so implementations must accept null; onLoadFinished passes
     * only non-null results.
     */
    protected abstract void onResult(T result);

    protected void closeActivity(FbActivity activity)
    {
        activity.finish();
    }

    Class<? extends BaseDialogFragment> fragmentClass;

    public ApiLoader()
    {
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and must not depend on them.
        fragmentClass = getFragmentClass();
    }

    @Override
    public Loader<T> onCreateLoader(int i, Bundle bundle)
    {
        return new AsyncTaskLoader<T>(getHost().getActivity())
        {
            @Override
            protected final void onStartLoading()
            {
                // A non-null cache is delivered at once, skipping onLoadStart, the dialog and
                // loadData.
                if (getCachedData() != null)
                    deliverResult(getCachedData());
                else
                {
                    onLoadStart();
                    forceLoad();
                }
            }

            @Override
            public final T loadInBackground()
            {
                try
                {
                    // The dialog request is posted rather than run here, because this method runs
                    // on the loader's background thread.
                    InstanceHolder.getInstance().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (fragmentClass != null)
                            {
                                getHost().showDialog(fragmentClass, null);
                            }
                        }
                    });

                    return loadData();
                }
                catch (final Throwable e)
                {
                    InstanceHolder.getInstance().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Aborted or cancelled requests end quietly, with no log, toast or
                            // closing.
                            if (ExceptionUtils.isRequestAbort(e) || ExceptionUtils.isCanceled(e))
                            {
                                return;
                            }
                            // a 406 anywhere in the cause chain suppresses the error handling
                            boolean forbidden = false;
                            if (e != null)
                            {
                                Throwable tmp = e;
                                while (tmp != null)
                                {
                                    int errorCode = ExceptionUtils.getStatusCode(tmp);
                                    if (errorCode == HttpStatus.SC_NOT_ACCEPTABLE)
                                    {
                                        forbidden = true;
                                        break;
                                    }

                                    tmp = tmp.getCause();
                                }
                            }

                            if (forbidden)
                            {
                                return;
                            }
                            Logger.error(ApiLoader.this, "", e);

                            // An ApiException gets no generic toast; any other failure shows the
                            // network_failed string.
                            String message = e instanceof ApiException ? null : FbApplication.getInstance().getString(R.string.network_failed);
                            if (message != null)
                            {
                                ToastUtils.show(message, false);
                            }

                            FbActivity activity = getHost().getActivity();
                            // Closes the host when a dialog was in use or when the host is not the
                            // current activity; a null or finishing activity is left alone.
                            if (fragmentClass != null || activity != InstanceHolder.getInstance().currentActivity)
                            {
                                if (activity != null && !activity.isFinishing())
                                    closeActivity(activity);
                            }

                        }
                    });
                }

                // Reached only after a failure; the null result makes onLoadFinished skip onResult
                // and onLoadSucceeded.
                return null;
            }

        };
    }

    @Override
    public void onLoaderReset(Loader<T> tLoader)
    {
        onResult(null);
    }

    @Override
    public void onLoadFinished(Loader<T> tLoader, T t)
    {
        boolean gotResult = t != null;
        if (fragmentClass == null)
        {
            if (getHost().getActivity() == InstanceHolder.getInstance().currentActivity)
                onLoadResultFlag(gotResult);
        }
        else
        {
            getHost().dismissDialog(fragmentClass);
        }
        if (t != null)
        {
            // onResult runs before onLoadSucceeded, so the success hook sees the result already
            // applied.
            onResult(t);
            onLoadSucceeded();
        }
    }
}
