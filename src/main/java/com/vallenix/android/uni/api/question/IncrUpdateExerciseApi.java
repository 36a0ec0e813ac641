/*
 * Sends an exercise's changed answers as a JSON body to its /incr url and parses the reply into an
 * IncrUpdateResult. The constructor builds that body from the source exercise and keeps the
 * exercise, the answers and a refresh flag as public fields for whoever handles the result. A 410
 * status is handled here by calling onAlreadySubmitted, which does nothing unless a subclass
 * overrides it. Other HTTP errors go to the base handling.
 */
package com.vallenix.android.uni.api.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.ExerciseUrls;
import unnamed.JsonBodyRequest;
import unnamed.JsonParser;
import unnamed.JsonUtils;
import unnamed.UserLogic;

/**
 * Uploads the answers changed since the last save, with the version the exercise will have.
 * When the server's copy moved on meanwhile, the result is conflicted and carries the server's
 * answers. An exercise submitted elsewhere answers 410 and calls onAlreadySubmitted.
 */
public class IncrUpdateExerciseApi extends JsonBodyRequest<Exercise, Object> {

    public final Exercise exercise;
    public final UserAnswer[] answers;
    public final boolean needsRefresh;
    private final int courseId;

    public IncrUpdateExerciseApi(int courseId, Exercise exercise, UserAnswer[] answers, int version, boolean needsRefresh) {
        // The body is built inside the super call, before any field is set, so buildBody works
        // only from the arguments.
        super(ExerciseUrls.getExerciseUrl(courseId, exercise.getId()) + "/incr", buildBody(exercise, answers, version));
        this.courseId = courseId;
        this.exercise = exercise;
        this.answers = answers;
        this.needsRefresh = needsRefresh;
    }

    /**
     * Copies only the id and status into a fresh Exercise, then adds the passed version and the
     * current user id (0 per getUserIdOrZero). Answers are keyed by question index, so when two
     * share an index only the later one is kept.
     */
    private static Exercise buildBody(Exercise source, UserAnswer[] answers, int version) {
        Exercise body = new Exercise();
        body.setId(source.getId());
        body.setVersion(version);
        body.setStatus(source.getStatus());
        body.setUserId(UserLogic.getInstance().getUserIdOrZero());
        for (UserAnswer answer : answers) {
            body.getUserAnswers().put(answer.getQuestionIndex(), answer);
        }
        return body;
    }

    /**
     * Returns the course id passed to the constructor.
     */
    public int getPhaseId() {
        return courseId;
    }

    public int getQuestionId() {
        return 0;
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        return JsonParser.fromJson(JsonUtils.getObject(response), IncrUpdateResult.class);
    }

    @Override
    protected boolean handleHttpError(HttpStatusException e) {
        // Only 410 is intercepted; any other status is left to the base class's handling.
        if (e.getStatusCode() == 410) {
            onAlreadySubmitted();
            return true;
        }
        return super.handleHttpError(e);
    }

    protected void onAlreadySubmitted() {
    }

    @Override
    protected String getApiName() {
        return "IncrUpdateExerciseApi";
    }

    /**
     * The version the server now holds; when conflicted, also the server's answers.
     */
    public static class IncrUpdateResult extends BaseData {
        private int version;
        private boolean conflicted;
        private Map<Integer, UserAnswer> answers;

        public int getVersion() {
            return version;
        }

        public boolean isConflicted() {
            return conflicted;
        }

        public Map<Integer, UserAnswer> getAnswers() {
            // A missing map reads as a new empty map on every call, so anything written into it is
            // not kept.
            return answers == null ? new HashMap<Integer, UserAnswer>() : answers;
        }
    }
}
