/*
 * Checks the synced statistics key against the value stored for it. On a change, it deletes the
 * user's rows from both exercise statistics tables, then stores the new value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Pattern;

/**
 * Handles "/profile/statistics": a changed value drops the user's cached daily and weekly
 * exercise statistics.
 */
public class ListStatisticApi implements SyncEntryHandler {
    private static final Pattern statisticPattern = Pattern.compile("/profile/statistics");

    @Override
    public final Pattern getPattern() {
        return statisticPattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        if (statisticPattern.matcher(entry.getKey()).matches()
                && !entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
            if (cursorTime != 0) {
                // Both tables, the one for true and the one for false, are cleared for the same
                // user. With cursorTime 0 neither is touched and the value is only recorded.
                TableRegistry.getExerciseStatisticsTable(true).deleteByUserId3(userId);
                TableRegistry.getExerciseStatisticsTable(false).deleteByUserId3(userId);
            }
            UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
        }
    }
}
