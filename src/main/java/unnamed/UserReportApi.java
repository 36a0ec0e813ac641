package unnamed;

import com.vallenix.android.s.data.practice.UserReport;
import com.google.gson.JsonObject;

/**
 * Caches the report in the per-user sync table under getCacheKey. The row is chosen by
 * pairIds(courseId, userId).
 */
public class UserReportApi extends ObjectRequest implements SyncTargetB, SyncTargetD, SyncTargetE, SyncTargetF, CacheableApi {
    private final int courseId;
    private final int userId;

    /**
     * The first argument is userId and the second is courseId. pairIds receives them in the
     * reverse order.
     */
    public UserReportApi(int paramInt1, int paramInt2) {
        super(KeypointUrls.getKeypointReportUrl(paramInt1, paramInt2), null);
        this.userId = paramInt1;
        this.courseId = paramInt2;
    }

    @Override
    public Object loadCache() {
        return getReport();
    }

    @Override
    public final void saveCache(Object paramObject) {
        UserReport localUserReport = (UserReport) paramObject;
        saveReport(localUserReport);
    }

    @Override
    protected final String getApiName() {
        return "GetUserReportApi";
    }

    public UserReport getReport() {
        int[] arrayOfInt = SyncSensHelper.pairIds(this.courseId, this.userId);
        return (UserReport) TableRegistry.getUserSyncDataTable()
                .getSensObject(arrayOfInt, this, getCacheKey(), UserReport.class);
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, UserReport.class);
    }

    public final void saveReport(UserReport paramUserReport) {
        int[] arrayOfInt = SyncSensHelper.pairIds(this.courseId, this.userId);
        // A report whose updatedTime is 0 is stamped with the server time. This changes the passed
        // object before it is written.
        if (paramUserReport.getUpdatedTime() == 0L) {
            paramUserReport.setUpdatedTime(SharedDataCache.getInstance().getServerTime());
        }
        TableRegistry.getUserSyncDataTable()
                .edit(arrayOfInt, this)
                .putString(getCacheKey(), paramUserReport.writeJson())
                .commit();
    }
}
