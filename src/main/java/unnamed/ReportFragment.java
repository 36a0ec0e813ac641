package unnamed;

/**
 * A fragment showing a report of type T for the course its screen is about.
 */
public abstract class ReportFragment<T> extends BaseFragment {

    protected T report;

    /**
     * The course id of the hosting screen.
     */
    protected int getLabelId() {
        return CourseManager.getCourseIdFromContext(getActivity(), false);
    }
}
