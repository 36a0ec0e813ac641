package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A fragment showing a report of type T for the course its screen is about.
 */
public abstract class ReportFragment<T> extends BaseFragment {

    protected T report;

    protected abstract int getLayoutId();

    public abstract String getPageName();

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null, false);
    }

    /**
     * The course id of the hosting screen.
     */
    protected int getCourseId() {
        return CourseManager.getCourseIdFromContext(getActivity(), false);
    }
}
