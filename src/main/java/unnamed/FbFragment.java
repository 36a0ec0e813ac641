/*
 * Wires a fragment's lifecycle to a ViewPresenter and fixes the order of view setup. The
 * controller is made in onCreate, before the activity is told about the fragment. Views are
 * injected as soon as the subclass returns one. On activity creation, initViews runs first, then
 * the controller's onCreate, then applyTheme, so both setup steps see injected views. Later
 * lifecycle calls are forwarded to the controller after the platform's own handling.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;

/**
 * Base fragment: subclasses build their view in onCreateView(inflater, container), get the
 * annotated views injected, set them up in initViews and restyle them in applyTheme. Broadcasts
 * from getHelper reach handleIntent while the fragment has a view.
 */
public class FbFragment extends Fragment implements IntentHandler, ContextHolder {

    public ViewPresenter controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the activity callback so that the activity already finds a controller.
        controller = new ViewPresenter(this);
        if (getActivity() instanceof FbActivity) {
            ((FbActivity) getActivity()).onFragmentAttached(this, savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The final override calls the two-argument hook; returning null from it skips injection
        // and leaves the fragment without a view.
        View view = onCreateView(inflater, container);
        if (view != null) {
            ViewInjector.injectViews(this, view);
        }
        return view;
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: views are set up before the controller starts, and the theme is
        // applied last to the finished views.
        initViews();
        controller.onCreate(savedInstanceState);
        applyTheme();
    }

    protected void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    public void applyTheme() {
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Each call builds a new registry; subclasses add their own receivers on top of this theme
        // one.
        return new LocalBroadcastRegistry().addReceiver("update.theme", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if ("update.theme".equals(intent.getAction())) {
            applyTheme();
        }
    }

    public final FbActivity getFbActivity() {
        // Throws ClassCastException if the hosting activity is not an FbActivity.
        return (FbActivity) getActivity();
    }

    public static ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
