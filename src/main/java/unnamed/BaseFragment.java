package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose subclasses build their view from the inflater alone, in createView.
 */
public class BaseFragment extends FbFragment {

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater);
    }

    protected View createView(LayoutInflater inflater) {
        return null;
    }
}
