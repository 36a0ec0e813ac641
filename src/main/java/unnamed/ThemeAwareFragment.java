package unnamed;

/**
 * Reports the subject id and the course id, both read from the activity.
 */
public class ThemeAwareFragment extends NamedPageFragment implements CourseIdProvider, SubjectIdProvider {
    @Override
    public final int getContextSubjectId() {
        return SubjectLogic.getSubjectIdFromContext(getActivity(), true);
    }

    @Override
    public final int getContextCourseId() {
        return CourseManager.getCourseIdFromContext(getActivity(), true);
    }

}
