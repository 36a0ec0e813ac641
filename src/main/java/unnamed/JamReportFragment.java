package unnamed;

/**
 * The report of a jam (a timed exam taken together).
 */
public final class JamReportFragment extends ExerciseReportFragment {

    @Override
    protected String getReportTitle() {
        return "考试报告";
    }
}
