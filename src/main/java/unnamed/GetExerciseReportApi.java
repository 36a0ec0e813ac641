/*
 * Asks for an exercise's report by adding "/report" to the exercise URL, with the version as the
 * one form parameter, and maps the JSON object of the answer onto an ExerciseReport.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

/**
 * The report of one exercise of a course, as of a version of the exercise.
 */
public final class GetExerciseReportApi extends ObjectRequest<AbstractCallback, ExerciseReport> {

    /**
     * The form holds only the version, added as a parameter when the form is built.
     */
    private static final class Form extends AbstractCallback {

        Form(int version) {
            addParam("version", version);
        }
    }

    public GetExerciseReportApi(int courseId, long exerciseId, int version) {
        super(ExerciseUrls.getExerciseUrl(courseId, exerciseId) + "/report", new Form(version));
    }

    @Override
    protected ExerciseReport parseResult(JsonObject object) {
        return JsonParser.fromJson(object, ExerciseReport.class);
    }

    @Override
    protected String getApiName() {
        return "GetExerciseReportApi";
    }
}
