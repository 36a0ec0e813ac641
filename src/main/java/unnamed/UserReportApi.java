/*
 * Fetches a user's report for a course and caches it in the user sync data table. Entries are
 * keyed by ids paired from the course and user and by this request's cache key. saveReport is the
 * write path both for saveCache and for direct callers, and fills in a missing update time before
 * writing.
 */
package unnamed;

import com.vallenix.android.s.data.practice.UserReport;
import com.google.gson.JsonObject;

public class UserReportApi extends ObjectRequest implements SyncTargetB, SyncTargetD, SyncTargetE, SyncTargetF, CacheableApi {
    private final int courseId;
    private final int userId;

    /**
     * The first argument is courseId and the second is userId, in the order the report URL takes
     * them; every caller passes them so.
     */
    public UserReportApi(int courseId, int userId) {
        super(KeypointUrls.getKeypointReportUrl(courseId, userId), null);
        this.courseId = courseId;
        this.userId = userId;
    }

    @Override
    public Object loadCache() {
        return getReport();
    }

    @Override
    public final void saveCache(Object result) {
        saveReport((UserReport) result);
    }

    @Override
    protected final String getApiName() {
        return "GetUserReportApi";
    }

    public UserReport getReport() {
        // Uses the same pair of ids as saveReport, so a report is read back only by a request
        // built for the same course and user.
        int[] arrayOfInt = SyncSensHelper.pairIds(this.courseId, this.userId);
        return TableRegistry.getUserSyncDataTable()
                .getSensObject(arrayOfInt, this, getCacheKey(), UserReport.class);
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, UserReport.class);
    }

    public final void saveReport(UserReport report) {
        int[] arrayOfInt = SyncSensHelper.pairIds(this.courseId, this.userId);
        // An updatedTime of 0 is treated as unset and replaced with the server time from
        // SharedDataCache; the report object itself is changed, so the caller sees the new time
        // too.
        if (report.getUpdatedTime() == 0L) {
            report.setUpdatedTime(SharedDataCache.getInstance().getServerTime());
        }
        TableRegistry.getUserSyncDataTable()
                .edit(arrayOfInt, this)
                .putString(getCacheKey(), report.writeJson())
                .commit();
    }
}
