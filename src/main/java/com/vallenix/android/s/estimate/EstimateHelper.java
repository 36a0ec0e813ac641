package com.vallenix.android.s.estimate;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.estimate.data.EstimateReport;
import com.vallenix.android.s.estimate.data.PaperScoreInfo;
import com.vallenix.android.s.estimate.data.PaperSheet;
import com.vallenix.android.uni.data.question.Chapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GetEstimateReportApi;
import unnamed.GetPaperScoreInfoApi;
import unnamed.Logger;
import unnamed.PageCallback;
import unnamed.PutEstimateReportApi;
import unnamed.UserLogic;

/**
 * The user's score estimate of one paper: each question's full score (from the paper's score
 * info, else the preset score of its chapter), the score the user gives it, and the report saved
 * on the server. Questions are named by their ids.
 */
public class EstimateHelper {

    public int paperId;
    public int originalEstimateReportStatus;
    public PaperScoreInfo paperScoreInfo;
    public EstimateReport report;
    public Map<Integer, UserScoreInfo> userScoreInfoMap = new HashMap<Integer, UserScoreInfo>();
    public double totalPresetScore;
    private final Map<Integer, Double> presetScores = new HashMap<Integer, Double>();

    public EstimateHelper(int paperId) {
        this.paperId = paperId;
    }

    /**
     * A chapter's preset score is its full score, shared evenly by its questions.
     */
    public final void calculatePresetScore(PaperSheet sheet) {
        presetScores.clear();
        totalPresetScore = 0;
        int[] ids = sheet.getQuestionIds();
        Chapter[] chapters = sheet.getChapters();
        int index = 0;
        for (int c = 0; chapters != null && c < chapters.length; c++) {
            double each = chapters[c].getPresetScore() / chapters[c].getQuestionCount();
            for (int i = 0; i < chapters[c].getQuestionCount() && index < ids.length; i++, index++) {
                presetScores.put(ids[index], each);
                totalPresetScore += each;
            }
        }
    }

    public final void fetchPaperScoreInfo(int paperId) throws ApiException {
        paperScoreInfo = (PaperScoreInfo) new GetPaperScoreInfoApi(paperId).syncCall(null);
    }

    /**
     * Fetches the saved report; without one, a fresh report of the given questions is used.
     */
    public final void loadReport(int paperId, List<Integer> questionIds) throws ApiException {
        report = fetchReport(paperId);
        buildReport(paperId, questionIds);
    }

    public final void loadData(int paperId) throws ApiException {
        fetchPaperScoreInfo(paperId);
        report = fetchReport(paperId);
    }

    /** The saved report, null when the paper has none yet (404). */
    private EstimateReport fetchReport(int paperId) throws ApiException {
        try {
            return (EstimateReport) new GetEstimateReportApi(UserLogic.getInstance().getUserIdOrZero(), paperId).syncCall(null);
        } catch (HttpStatusException e) {
            if (e.getStatusCode() != 404) {
                throw e;
            }
            return null;
        }
    }

    /**
     * The loaded report (a fresh one when none was saved), with the user's scores taken from it.
     * Without question ids the score info names the questions.
     */
    public final EstimateReport buildReport(int paperId, List<Integer> questionIds) {
        if (report == null) {
            List<Integer> ids = questionIds;
            if (ids == null) {
                ids = paperScoreInfo == null || paperScoreInfo.getQuestionIds() == null
                        ? new ArrayList<Integer>() : new ArrayList<Integer>(paperScoreInfo.getQuestionIds());
            }
            report = new EstimateReport(paperId, ids);
        }
        originalEstimateReportStatus = report.getStatus();
        userScoreInfoMap.clear();
        if (report.getQuestionReports() != null) {
            for (EstimateReport.QuestionReport questionReport : report.getQuestionReports()) {
                UserScoreInfo info = getUserScoreInfo(questionReport.getQuestionId());
                if (questionReport.getStatus() != 10) {
                    info.estimateResult = String.valueOf(questionReport.getScore());
                }
            }
        }
        return report;
    }

    public final boolean isReportFinished() {
        return report != null && report.getStatus() == 1;
    }

    public final double getQuestionScore(int questionId) {
        if (paperScoreInfo != null && paperScoreInfo.getQuestionIds() != null
                && paperScoreInfo.getQuestionIds().contains(questionId)) {
            return paperScoreInfo.getScore(questionId);
        }
        Double preset = presetScores.get(questionId);
        return preset == null ? 0 : preset;
    }

    public final int getGraderType(int questionId) {
        return paperScoreInfo == null ? 0 : paperScoreInfo.getGraderType(questionId);
    }

    public final UserScoreInfo getUserScoreInfo(int questionId) {
        UserScoreInfo info = userScoreInfoMap.get(questionId);
        if (info == null) {
            info = new UserScoreInfo();
            info.questionId = questionId;
            userScoreInfoMap.put(questionId, info);
        }
        info.score = getQuestionScore(questionId);
        info.optional = paperScoreInfo != null && paperScoreInfo.isOptional(questionId);
        return info;
    }

    public final void updateUserScore(int questionId, String estimateResult) {
        getUserScoreInfo(questionId).estimateResult = estimateResult;
    }

    public final double calculateTotalScore() {
        double total = 0;
        for (UserScoreInfo info : userScoreInfoMap.values()) {
            if (info.isEstimateResultValid()) {
                total += Double.valueOf(info.getEstimateResult());
            }
        }
        return total;
    }

    public static boolean isScoreInRange(double value, double fullScore) {
        return value >= 0 && value <= fullScore;
    }

    /**
     * Checks a score being typed: -1 not a number within the question's score (the input is
     * undone), 1 starts with a point (a 0 goes before it), 2 ends with a point (it is dropped),
     * 0 fine.
     */
    public final int checkScoreInput(String input, int questionId) {
        if (input == null || input.length() == 0) {
            return 0;
        }
        if (!input.matches("\\d*\\.?\\d?")) {
            return -1;
        }
        if (input.startsWith(".")) {
            return input.length() > 1 && Double.valueOf("0" + input) > getQuestionScore(questionId) ? -1 : 1;
        }
        if (input.endsWith(".")) {
            return 2;
        }
        return isScoreInRange(Double.valueOf(input), getQuestionScore(questionId)) ? 0 : -1;
    }

    /**
     * A question's full score and the score the user gave it (a number as text; empty or null
     * when not estimated).
     */
    public static class UserScoreInfo {
        public int questionId;
        public double score;
        public String estimateResult;
        public boolean optional;

        public double getScore() {
            return score;
        }

        public String getEstimateResult() {
            return estimateResult;
        }

        /**
         * An optional question counts only when the user estimated it.
         */
        public boolean isCounted() {
            return !optional || isEstimateResultValid();
        }

        public boolean isEstimateResultValid() {
            if (estimateResult == null || estimateResult.trim().length() == 0) {
                return false;
            }
            try {
                Double.valueOf(estimateResult);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    public class UserScoreInfoMapWriteType extends TypeToken<Map<Integer, UserScoreInfo>> {
    }

    public class UserScoreInfoMapReadType extends TypeToken<Map<Integer, UserScoreInfo>> {
    }

    /**
     * Saves the report, with the callback's loading dialog shown meanwhile; success and failure
     * go to the callback.
     */
    public class SaveReportApi extends PutEstimateReportApi {
        private final PageCallback callback;

        public SaveReportApi(int userId, EstimateReport report, PageCallback callback) {
            super(userId, report);
            this.callback = callback;
        }

        @Override
        protected void onStart() {
            super.onStart();
            if (callback.getRequestContext() instanceof FbActivity && callback.getLoadingDialogClass() != null) {
                ((FbActivity) callback.getRequestContext()).controller.showDialog(
                        (Class) callback.getLoadingDialogClass(), null);
            }
        }

        @Override
        protected void onSuccess(Object result) {
            super.onSuccess(result);
            originalEstimateReportStatus = report.getStatus();
            callback.onSaveSucceeded();
        }

        @Override
        protected void onFailed(ApiException e) {
            super.onFailed(e);
            Logger.error(EstimateHelper.this, "", e);
            callback.onSaveFailed();
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (callback.getRequestContext() instanceof FbActivity && callback.getLoadingDialogClass() != null) {
                ((FbActivity) callback.getRequestContext()).controller.dismissDialog((Class) callback.getLoadingDialogClass());
            }
        }
    }
}
