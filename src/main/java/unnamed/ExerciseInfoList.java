package unnamed;

/**
 * One page of the user's exercise history in one subject. Nothing is cached: each page comes from
 * the server.
 */
public class ExerciseInfoList extends ExerciseHistoryApi {

    public ExerciseInfoList(int subjectId, long beforeTime) {
        super(beforeTime, subjectId);
    }
}
