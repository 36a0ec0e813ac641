package unnamed;

public final class ExerciseTaskParams extends RequestParams {
    /**
     * The int is sent as courseId and the long as exerciseId.
     */
    public ExerciseTaskParams(int paramInt, long paramLong) {
        addParam("courseId", paramInt);
        addParam("exerciseId", paramLong);
    }
}
