package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Pattern;

/**
 * Handles "/profile/reports": a changed value drops the user's cached reports (the estimate
 * reports and paper scores held in memory, and the quiz-dependent rows of the sync data table).
 */
public class ListReportApi implements SyncEntryHandler {
    private static final Pattern reportPattern = Pattern.compile("/profile/reports");

    @Override
    public final Pattern getPattern() {
        return reportPattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        if (reportPattern.matcher(entry.getKey()).matches()
                && !entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
            if (cursorTime != 0) {
                SharedDataCache.getInstance().paperScoreCache.clear();
                SharedDataCache.getInstance().estimateReportCache.clear();
                TableRegistry.getUserSyncDataTable().deleteByUserId(userId);
            }
            UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
        }
    }
}
