package unnamed;

/**
 * The report of an exercise answered without a mistake.
 */
public final class FullScoreReportFragment extends ExerciseReportFragment {

    @Override
    protected String getReportTitle() {
        return "满分报告";
    }
}
