/*
 * Shared helper for feedback sync and for building texts sent with feedback. syncFeedback runs a
 * ListFeedbackApi whose success handler compares fetched topics with stored ones by order id,
 * marks changed or unseen topics as new, removes the cached detail of changed orders and
 * broadcasts a sync event. The static builders produce a tagged title, a JSON error report with
 * user, device and storage details, and a tagged correction link.
 */
package unnamed;

import com.vallenix.android.common.data.PhoneInfo;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;
import com.google.gson.JsonObject;

import java.util.List;

public class FeedbackHelper extends UserScopedManager {
    /**
     * volatile so the double-checked locking in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile FeedbackHelper instance;

    public static FeedbackHelper getInstance() {
        if (instance == null) {
            synchronized (FeedbackHelper.class) {
                if (instance == null) {
                    instance = new FeedbackHelper();
                }
            }
        }
        return instance;
    }

    public final void syncFeedback(final boolean forceUpdate) {
        // The anonymous subclass changes caching and result handling for this call only; errors
        // are ignored by the empty onError.
        new ListFeedbackApi() {
            @Override
            public final Object loadCache() {
                return getCachedTopics();
            }

            @Override
            protected final void onSuccess(Object result) {
                List<UserFeedbackTopic> items = (List) result;
                List<UserFeedbackTopic> curTopics = FeedbackStore.getInstance().getTopics();
                // With no stored list nothing is flagged and no broadcast is sent; the fetched
                // items still go to super.onSuccess.
                if (curTopics != null) {
                    boolean newFeedback = false;
                    for (UserFeedbackTopic newTopic : items) {
                        boolean found = false;
                        for (UserFeedbackTopic curTopic : curTopics) {
                            // Topics are matched by order id; for example a fetched topic updated
                            // at 200 against a stored one at 150 is marked new.
                            if (newTopic.getOrderId() != curTopic.getOrderId()) {
                                continue;
                            }
                            found = true;
                            if (newTopic.getUpdatedTime() > curTopic.getUpdatedTime()) {
                                FeedbackStore.getInstance();
                                // Saving null removes the cached order detail, so the next detail
                                // load does not reuse the stale copy.
                                FeedbackStore.saveOrder(newTopic.getOrderId(), null);
                                newTopic.setHasNew(true);
                                newFeedback = true;
                            } else if (curTopic.isHasNew()) {
                                newTopic.setHasNew(true);
                            }
                            break;
                        }
                        // A topic not cached before counts as new
                        if (!found) {
                            newTopic.setHasNew(true);
                            newFeedback = true;
                        }
                    }
                    // The flag reflects only this sync: it is false when no topic changed or
                    // appeared, even if some topics still carry hasNew.
                    FeedbackStore.getInstance().setHasNewFeedback(newFeedback);
                    ResourceSyncManager.getInstance();
                    ResourceSyncManager.broadcast("sync.new.feedback");
                }
                super.onSuccess(items);
            }

            @Override
            public final List<UserFeedbackTopic> getCachedTopics() {
                // When forceUpdate is set no cached topics are offered, so loadCache returns null
                // as well.
                if (forceUpdate) {
                    return null;
                }
                return super.getCachedTopics();
            }

            @Override
            public final void onError(ApiException apiException) {
            }
        }.execute((TaskRegistry) null);
    }

    /**
     * Prefixes a bracketed tag and keeps at most 50 chars of text, so 80 chars become 50. text must
     * not be null.
     */
    public static String buildFeedbackTitle(String text, boolean buildNPS) {
        String tag;
        if (buildNPS) {
            tag = "\uff3bNPS\uff3d";
        } else {
            tag = "\uff3b\u95ee\u9898\u53cd\u9988\uff3d";
        }
        StringBuilder sb = new StringBuilder(String.valueOf(tag));
        sb.append(text.substring(0, Math.min(50, text.length())));
        return sb.toString();
    }

    public static String buildErrorReportJson(int primeKey, String coursePrefix, int questionId, long exerciseId) {
        JsonObject errorObj = new JsonObject();
        UserLogic.getInstance();
        errorObj.addProperty("phase", UserLogic.isGaozhong2() ? "gaozhong" : "chuzhong");
        errorObj.addProperty("courseId", primeKey);
        errorObj.addProperty("coursePrefix", coursePrefix);
        errorObj.addProperty("questionId", questionId);
        errorObj.addProperty("exerciseId", exerciseId);
        UserLogic.getInstance();
        errorObj.addProperty("userId", Integer.valueOf(UserLogic.getUserIdOrZero()));
        UserLogic.getInstance();
        errorObj.addProperty("userAccount", UserLogic.getAccount());
        errorObj.addProperty("phoneInfo", PhoneInfo.build().writeJson());
        UniPrefStore.getInstance();
        long folderSize = UniPrefStore.getDirSize();
        // apetex counts as present only when the stored directory size is positive and equals the
        // size now measured on disk; a stored size of 0 always reports none.
        boolean apetexExists = folderSize > 0 && folderSize == FileUtils.getFolderSize(ZipExtractor.apetexDir);
        errorObj.addProperty("apetex", apetexExists ? "exists" : "none");
        errorObj.addProperty("sdcard", NetworkUtils.isSdCardMounted() ? "exists" : "none");
        errorObj.addProperty("availableSpace", Long.valueOf(NetworkUtils.getSdCardAvailableSpace()));
        errorObj.addProperty("root", RootChecker.checkRoot());
        return GsonHolder.getGson().toJson(errorObj);
    }

    public static String buildCorrectionLink(int primeKey, int questionId) {
        String coursePrefix = CourseManager.getInstance().getCoursePrefix(primeKey);
        // The link joins a fixed tag, a base address, the course prefix looked up for primeKey and
        // the question id.
        return "\uff3b\u9898\u76ee\u7ea0\u9519\uff3d" + "http://corrections.example/" + "v2/index.html#/" + coursePrefix + "/questions/" + questionId;
    }
}
