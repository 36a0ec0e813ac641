package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.HashMap;
import java.util.Map;

/**
 * An exercise of a user: the sheet, the answers keyed by question index, the version the server
 * counts up on every update, and the status (0 doing, 1 submitted with all done, 3 submitted with
 * some left).
 */
public class Exercise extends BaseData {

    private long id;
    private int userId;
    private Sheet sheet;
    private int status;
    private int version;
    private long createdTime;
    private long updatedTime;
    private int treeId;
    private int correctCount;
    private Map<Integer, UserAnswer> userAnswers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSubmitted() {
        return status == 1 || status == 3;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public Map<Integer, UserAnswer> getUserAnswers() {
        if (userAnswers == null) {
            userAnswers = new HashMap<Integer, UserAnswer>();
        }
        return userAnswers;
    }

    public void setUserAnswers(Map<Integer, UserAnswer> userAnswers) {
        this.userAnswers = userAnswers;
    }

    /**
     * Seconds spent on all answers.
     */
    public int getTotalTime() {
        int total = 0;
        for (UserAnswer answer : getUserAnswers().values()) {
            total += answer.getTime();
        }
        return total;
    }

    /**
     * Whether every question of the sheet holds a done answer. From history, an answer counts as
     * soon as it exists.
     */
    public boolean isAllQuestionsDone(boolean fromHistory) {
        int count = sheet == null ? 0 : sheet.getQuestionCount();
        for (int i = 0; i < count; i++) {
            UserAnswer answer = getUserAnswers().get(i);
            if (answer == null || (!fromHistory && !answer.isDone())) {
                return false;
            }
        }
        return true;
    }
}
