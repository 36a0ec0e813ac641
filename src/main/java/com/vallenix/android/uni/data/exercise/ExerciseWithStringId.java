/*
 * Holds an exercise from the homework API: its string id, owning user, the sheet of questions,
 * status, version, update time, tree id, correct count and the user's answers. All fields are
 * read-only here.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.Map;

/**
 * An exercise as the homework API gives it, with an id of the form "group-exerciseId".
 */
public class ExerciseWithStringId extends BaseData {

    private String id;
    private int userId;
    private Sheet sheet;
    private int status;
    private int version;
    private long updatedTime;
    private int treeId;
    private int correctCount;
    /**
     * Answers keyed by an Integer. The map is returned as held and is not copied.
     */
    private Map<Integer, UserAnswer> userAnswers;

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getTreeId() {
        return treeId;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public Map<Integer, UserAnswer> getUserAnswers() {
        return userAnswers;
    }
}
