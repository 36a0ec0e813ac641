/*
 * Compares the synced exercises key's value with the stored one. On a change, it clears the user's
 * scoped data through TableRegistry before storing the new value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Pattern;

/**
 * Handles "/profile/exercises": a changed value drops the user's cached
 * exercises, answers, exercise statistics, paper metas and exercise-dependent results.
 */
public class ListPracticeApi implements SyncEntryHandler {
    private static final Pattern practicePattern = Pattern.compile("/profile/exercises");

    @Override
    public final Pattern getPattern() {
        return practicePattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        // The stored value is written even when cursorTime is 0, so the next sync compares against
        // it; only the clearing depends on cursorTime.
        if (practicePattern.matcher(entry.getKey()).matches()
                && !entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
            if (cursorTime != 0) {
                TableRegistry.notifyUserScopedCleared(userId);
            }
            UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
        }
    }
}
