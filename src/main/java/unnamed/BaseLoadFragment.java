/*
 * Runs one background load for a page shown inside a shared loading frame, while subclasses
 * inflate their content, choose a load mode, supply the task and render the result. Unless the
 * mode is modeNone, onCreateView starts a loader keyed by the subclass name. That loader shows
 * progress while loading, swaps in the content on success and presses back on failure. The loaded
 * entity is kept in data, which also serves as the loader's cached copy. Back presses and taps on
 * the frame root dismiss the page, the back handler doing so after a short posted delay.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;

import info.o2147.zfd903g.R;

public abstract class BaseLoadFragment<T> extends NamedPageFragment
{
    /**
     * modeNone is the only value onCreateView compares against; it makes the page skip the loader.
     */
    protected final int modeDefault;
    protected final int modeNone;
    protected final int modeUnset;
    protected View rootView;
    protected T 	data;

    public BaseLoadFragment()
    {
        modeDefault = 0;
        modeNone = -1;
        modeUnset = -2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the activity's resource cache and cancels every pooled thread task before this
        // page sets up its back handling.
        ResourceCache.get(getActivity()).clear();
        ThreadPool.getInstance().cancelAll();

        controller.addListener(new BackHandler()
        {
            @Override
            public boolean handleBack() {
                // Dismissal of this fragment's class is posted 50 ms later; returning true marks
                // the back press as handled either way.
                ContextPresenter controller = ((FbActivity) getActivity()).controller;
                final Class fragmentClass = BaseLoadFragment.this.getClass();

                // Dismiss right away when the delayed dismissal could not be posted
                if (!ActivityTracker.getInstance3().postDelayed(new ImmediateDismissTask(controller, fragmentClass), 50))
                    controller.dismissFragment(fragmentClass);

                return true;
            }
        });
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // Inflated with no parent, so the frame's root layout params are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.fragment_load_data, null);
        inflateContent(inflater, (ViewGroup)rootView.findViewById(R.id.container_content));

        // With modeNone the frame is returned with no loader and no root click listener, leaving
        // progress and content as the layout declares them.
        if (getLoadMode() == modeNone)
            return rootView;

        // Cleared first so getCachedData returns null until onResult stores the new result.
        data = null;
        // The loader id is taken from the subclass name, so each subclass has its own loader.
        controller.getActivity().getSupportLoaderManager().initLoader(getClass().getName().hashCode(), null, new ApiLoader()
        {
            @Override
            protected final ContextPresenter getHost() {
                return controller;
            }

            @Override
            protected final Class<? extends BaseDialogFragment> getFragmentClass() {
                return null;
            }

            @Override
            protected final Object loadData() {
                // onDataLoaded and prepareLoad run only for a non-null entity, and a failure in
                // them is logged while the entity is still returned.
                Object entity = createLoader().execute((FbActivity)getActivity());
                if (entity != null)
                {
                    try {
                        BaseLoadFragment.this.onDataLoaded();
                        BaseLoadFragment.prepareLoad();
                    } catch (Exception e) {
                        Logger.error(BaseLoadFragment.this, "", e);
                    }
                }

                return entity;
            }

            @Override
            protected final void onResult(Object result) {
                // Stored for onLoadSucceeded, which passes it to renderData; the cast to T is
                // unchecked.
                data = (T)result;
            }

            @Override
            protected final Object getCachedData()
            {
                return data;
            }

            @Override
            protected final void onLoadStart()
            {
                super.onLoadStart();
                DensityUtils.show(rootView.findViewById(R.id.container_progress));
                DensityUtils.hide(rootView.findViewById(R.id.container_content));
            }

            @Override
            protected final void onLoadResultFlag(boolean loaded)
            {
                super.onLoadResultFlag(loaded);
                // A false result backs out of the hosting activity unless its controller is already
                // cancelled.
                if (loaded)
                {
                    DensityUtils.hide(rootView.findViewById(R.id.container_progress));
                    DensityUtils.show(rootView.findViewById(R.id.container_content));
                }
                else
                {
                    try
                    {
                        if (!((FbActivity)getActivity()).controller.isCancelled())
                            ((FbActivity)getActivity()).onBackPressed();
                    }
                    catch (Exception e)
                    {
                        Logger.error(BaseLoadFragment.this, "dismiss failed", e);
                    }
                }
            }

            @Override
            protected final void onLoadSucceeded()
            {
                renderData(data);
            }
        });

        // A tap that reaches the frame root backs out the same way a failed load does.
        rootView.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v)
            {
                try
                {
                    if (!((FbActivity)getActivity()).controller.isCancelled())
                        ((FbActivity)getActivity()).onBackPressed();
                }
                catch (Exception e)
                {
                    Logger.error(BaseLoadFragment.this, "dismiss failed", e);
                }
            }
        });

        return rootView;
    }

    /**
     * Static no-op called after onDataLoaded on each non-null load.
     */
    protected static void prepareLoad() {}

    protected abstract void renderData(T data);

    protected abstract void inflateContent(LayoutInflater inflater, ViewGroup container);

    /**
     * Called from onCreateView before the loader starts, so subclasses may read their arguments
     * here and set state createLoader needs.
     */
    protected abstract int getLoadMode();

    protected abstract CancellableTask<T> createLoader();

    protected abstract void onDataLoaded();
}
