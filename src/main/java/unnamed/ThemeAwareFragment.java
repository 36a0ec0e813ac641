package unnamed;

/**
 * Reports the subject id as the total count and the course id as the count, both read from the
 * activity.
 */
public class ThemeAwareFragment extends NamedPageFragment implements Countable, Valued {
    @Override
    public final int getTotalCount() {
        return SubjectLogic.getSubjectIdFromContext(getActivity(), true);
    }

    @Override
    public final int count() {
        return CourseManager.getCourseIdFromContext(getActivity(), true);
    }

}
