/*
 * Compares the synced notes key's value with the one stored in the user id sync table. When they
 * differ, it clears the user's data through TableRegistry and stores the new value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Pattern;

/**
 * Handles "/profile/notes": a changed value drops the user's cached notes,
 * collects, marked questions and collection-dependent results.
 */
public class ListNoteApi implements SyncEntryHandler {
    private static final Pattern notePattern = Pattern.compile("/profile/notes");

    @Override
    public final Pattern getPattern() {
        return notePattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        if (notePattern.matcher(entry.getKey()).matches()
                && !entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
            // cursorTime 0 only records the value, so no cache is cleared for it.
            if (cursorTime != 0) {
                TableRegistry.notifyUserDataCleared(userId);
            }
            UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
        }
    }
}
