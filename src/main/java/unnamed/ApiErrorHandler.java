/*
 * Hooks the app into a shared request pipeline. It adds client parameters and an optional
 * signature to outgoing urls, records per-request timings, and reacts to responses and failures.
 * Successful responses resync the server clock offset and, for logged-in users, copy exercise
 * actions such as submissions, collections and notes into local history. Failures become throttled
 * toasts through AppController: 401 and 403 log the user out, and 406 forces a background reset.
 * It is a lazily created singleton that works through static helpers and the AppController
 * singleton, whose lastAuthFailTime it both reads and writes.
 */
package unnamed;

import com.vallenix.android.common.data.ApiTimeFrogData;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.api.question.IncrUpdateExerciseApi;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import info.client.app.R;

public final class ApiErrorHandler extends BaseApiErrorHandler {
    private ApiErrorHandler() {
    }

    /**
     * The lock is taken on BaseApiErrorHandler.class, and the shared instance field is cast back
     * to this type on return.
     */
    public static ApiErrorHandler getInstance() {
        if (instance == null) {
            synchronized (BaseApiErrorHandler.class) {
                if (instance == null) {
                    instance = new ApiErrorHandler();
                }
            }
        }
        return (ApiErrorHandler) instance;
    }

    @Override
    public final String getProductName() {
        return "ZensaZo";
    }

    @Override
    public final boolean isSessionValid() {
        UserLogic.getInstance();
        if (!UserLogic.isLoggedIn()) {
            return false;
        }
        return FeatureSwitch.isHttpDns();
    }

    @Override
    public final Boolean isDefaultEnabled() {
        return NetworkUtils.isNetworkAvailable();
    }

    @Override
    public final void logRequestFailure(ApiRequest apiRequest, ApiTaskCallback resultCallback, RequestForm form) {
        // The base logging runs first. The extra diagnostics below happen only while the config's
        // isNotOnline flag is set, and the posted form is added only for POST requests, matched
        // case-insensitively.
        super.logRequestFailure(apiRequest, resultCallback, form);
        if (NetworkState.getInstance().config.isNotOnline()) {
            String.format("%s[url:%s, method:%s]", new Object[]{resultCallback.getApiName(), apiRequest.getUri().toString(), apiRequest.getMethod()});
            Logger.log(this);
            if (apiRequest.getMethod().equalsIgnoreCase("post")) {
                new StringBuilder("post form = ").append(form);
                Logger.log(this);
            }
        }
    }

    @Override
    public final void onRequestFinished(int i, ApiTaskCallback resultCallback, long j) {
        // The base handler runs first. j is treated as a start timestamp: with j = 1,000 and a
        // current time of 1,250, the record gets 250 ms together with status i.
        super.onRequestFinished(i, resultCallback, j);
        String apiName = resultCallback.getApiName();
        long currentTimeMillis = System.currentTimeMillis() - j;
        // Calls named FrogApi get no timing record; every other api name does.
        if (!"FrogApi".equals(apiName)) {
            FrogTracker.getInstance().add(new ApiTimeFrogData(apiName, i, currentTimeMillis));
        }
    }

    // Silent requests and CDN urls are left as they are; all others get the client parameters and, if signed, a signature.
    @Override
    public final String appendCommonParams(BaseRequest baseRequest, String url) {
        String format;
        boolean passThrough = true;
        // passThrough is true for silent requests or urls under the CDN base, and those are returned
        // unchanged.
        if (!((baseRequest instanceof SilentRequest) || url.startsWith(ApiUrls.getHttpCdnBase()))) {
            passThrough = false;
        }
        if (!passThrough) {
            // Query values in order: version code, version name, vendor, the fixed numbers 11 and
            // 111 sent as av and _productId, and the device id from DeviceIdProvider.
            int versionCode = NetworkUtils.getVersionCode();
            String versionName = NetworkUtils.getVersionName();
            String vendor = NetworkUtils.getVendor();
            NetworkState.getInstance();
            long deviceId = DeviceIdProvider.getInstance().deviceId;
            Object[] queryArgs = new Object[6];
            queryArgs[0] = Integer.valueOf(versionCode);
            queryArgs[1] = versionName;
            queryArgs[2] = vendor;
            queryArgs[3] = Integer.valueOf(11);
            queryArgs[4] = Integer.valueOf(111);
            queryArgs[5] = Long.valueOf(deviceId);
            // The version code is joined straight onto the platform value, so version code 250
            // gives platform=android250.
            String query = String.format("platform=android%d&version=%s&vendor=%s&av=%d&_productId=%d&_deviceId=%d", queryArgs);
            // An existing query string gets the parameters after &, otherwise ? starts one: /a?x=1
            // becomes /a?x=1&platform=..., and /a becomes /a?platform=....
            if (url.contains("?")) {
                format = String.format("%s&%s", new Object[]{url, query});
            } else {
                format = String.format("%s?%s", new Object[]{url, query});
            }
            if (baseRequest instanceof SignedRequest) {
                AppController.getInstance();
                // The sign is computed from the original url, not the one with the added
                // parameters, and AuthSignedRequest subtypes select the other salt inside signUrl.
                // Only a non-empty sign is appended; signUrl returns null when signing throws.
                String signUrl = AppController.signUrl(url, baseRequest instanceof AuthSignedRequest);
                if (StringUtils.isNotEmpty(signUrl)) {
                    format = String.format("%s&sign=%s", new Object[]{format, signUrl});
                }
            }
            return format;
        }
        return url;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, ApiResponse apiResponse, Object result) {
        // The base handler runs first, and silent requests skip the clock sync. Exercise side
        // effects apply only to UserExerciseApi requests while a user is logged in. The first
        // matching subtype in the chain below wins, so order matters if a type matches more than
        // one branch.
        super.onResponse(baseRequest, apiResponse, result);
        if (!(baseRequest instanceof SilentRequest)) {
            syncServerTime(JsonUtils.getDateHeader(apiResponse, "Date"));
        }
        if (baseRequest instanceof UserExerciseApi) {
            UserExerciseApi userExerciseApi = (UserExerciseApi) baseRequest;
            UserLogic.getInstance();
            if (UserLogic.isLoggedIn()) {
                int phaseId = userExerciseApi.getPhaseId();
                int questionId = userExerciseApi.getQuestionId();
                // Incremental updates and submissions both fold the response result into the
                // phase's exercise history.
                if (userExerciseApi instanceof IncrUpdateExerciseApi) {
                    ExerciseHistoryManager.updateExerciseHistory(phaseId, (ExerciseApi) userExerciseApi, result);
                } else if (userExerciseApi instanceof ExerciseSubmitTask) {
                    ExerciseHistoryManager.updateExerciseHistory(phaseId, (ExerciseApi) userExerciseApi, result);
                } else if (userExerciseApi instanceof AddCollectApi) {
                    ExerciseHistoryManager.collectQuestion(phaseId, questionId, true);
                } else if (userExerciseApi instanceof RemoveCollectApi) {
                    ExerciseHistoryManager.collectQuestion(phaseId, questionId, false);
                } else if (userExerciseApi instanceof AddNoteApi) {
                    ExerciseHistoryManager.markNoteQuestion(phaseId, result, true);
                } else if (userExerciseApi instanceof DeleteNoteApi) {
                    ExerciseHistoryManager.markNoteQuestion(phaseId, result, false);
                } else if (userExerciseApi instanceof NoteQuestionApi) {
                    ExerciseHistoryManager.markNoteQuestion(phaseId, ((NoteQuestionApi) userExerciseApi).questionId, false);
                } else if (userExerciseApi instanceof SolutionQuestionApi) {
                    // Cached data is refreshed only when the question is found locally by id. Its
                    // course id resolves the subject. Marks are then loaded for the phase and for
                    // that subject before the marks and keypoints are updated with the found
                    // question.
                    QuestionWithSolution findSolution = TableRegistry.getSyncStatusTable().getById(questionId);
                    if (findSolution != null) {
                        SubjectLogic.getInstance();
                        int id = SubjectLogic.getSubjectByCourseId(findSolution.getCourseId()).getId();
                        MarkedQuestionLogic.loadMarks(phaseId);
                        MarkedQuestionLogic.loadMarksForSubject(phaseId, id, 0);
                        MarkedQuestionLogic.updateMarks(phaseId, id, findSolution, 0, MarkedQuestionBaseItem.FilterType.ALL, false);
                        KeypointCacheUtil.updateQuestionKeypoints(phaseId, id, findSolution, false);
                    }
                }
            }
        }
    }

    /**
     * Stores the server-minus-local clock difference in ms; values of zero or less are ignored and
     * leave the stored delta unchanged.
     */
    public final void syncServerTime(long j) {
        if (j > 0) {
            // With a server Date of 1,000,000 ms and a local clock of 998,000 ms, the stored delta
            // is 2,000; it is negative when the local clock runs ahead.
            long currentTimeMillis = j - System.currentTimeMillis();
            new StringBuilder("diff: ").append((int) currentTimeMillis / 1000L);
            Logger.log(this);
            // AppController.signUrl reads this delta back and converts it to seconds for signing.
            SharedDataCache.getInstance().setTimeDelta(currentTimeMillis);
        }
    }

    @Override
    public final void onNetworkUnavailable(BaseRequest baseRequest) {
        super.onNetworkUnavailable(baseRequest);
        // Silent and quiet requests both suppress the no-network toast.
        if (!(baseRequest instanceof SilentRequest) && !(baseRequest instanceof QuietRequest)) {
            AppController.getInstance().showToast(R.string.network_not_available);
        }
    }

    @Override
    public final void onNetworkError() {
        super.onNetworkError();
        // This still passes through the 2000 ms toast throttle, because showToast delegates to
        // showToastThrottled.
        AppController.getInstance().showToast(R.string.network_failed);
    }

    @Override
    public final boolean handleStatusError(String url, HttpStatusException httpStatusException) {
        AppController.getInstance();
        // Status 519 is consumed by the maintenance handler, which shows its own message and
        // returns true, so the base handling is skipped; every other status falls through.
        if (AppController.handleMaintenance(url, httpStatusException)) {
            return true;
        }
        return super.handleStatusError(url, httpStatusException);
    }

    @Override
    public final void onHttpStatusError(BaseRequest baseRequest, HttpStatusException httpStatusException) {
        super.onHttpStatusError(baseRequest, httpStatusException);
        AppController controller = AppController.getInstance();
        int statusCode = httpStatusException.getStatusCode();
        // For 401 and 403 the toast is skipped on the login screen. Elsewhere it shows only when
        // TimeUtils reports 2000 ms elapsed since controller.lastAuthFailTime, which changes only
        // when a toast is shown. The logout below runs for every such response.
        if (statusCode == 401 || statusCode == 403) {
            if (!(controller.currentActivity instanceof LoginActivity)) {
                long currentTimeMillis = System.currentTimeMillis();
                if (TimeUtils.isIntervalElapsed(controller.lastAuthFailTime, currentTimeMillis, 2000)) {
                    controller.lastAuthFailTime = currentTimeMillis;
                    Logger.log(controller, "authentication failed: " + statusCode);
                    controller.showToast(R.string.authentication_failed);
                }
            }
            SessionManager.getInstance();
            SessionManager.logout(controller.currentActivity);
        } else if (statusCode == 406) {
            // A ForceLogoutTask is started so the session reset runs off the calling thread.
            new ForceLogoutTask(controller).execute(new Void[0]);
        } else if (!(baseRequest instanceof QuietRequest)) {
            if (statusCode >= 500 && statusCode < 600) {
                controller.showToast(R.string.server_failed);
            } else if (NetworkState.getInstance().config.isNotOnline()) {
                controller.showToastThrottled(String.format(UniApplication.getInstance().getString(R.string.network_error_with_status_code), new Object[]{Integer.valueOf(statusCode)}));
            } else {
                controller.showToast(R.string.network_failed);
            }
        }
    }
}
