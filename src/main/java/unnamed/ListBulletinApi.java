/*
 * Watches one sync key and keeps its last value in the user id sync table, so only a value that
 * differs from the stored one triggers the stat broadcast.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Pattern;

/**
 * Handles "/im/message": a changed value tells the screens to fetch the inbox stat again.
 */
public class ListBulletinApi implements SyncEntryHandler {
    private static final Pattern messagePattern = Pattern.compile("/im/message");

    @Override
    public final Pattern getPattern() {
        return messagePattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        // matches() needs the whole key to equal the path. With cursorTime 0 the new value is only
        // stored and nothing is broadcast.
        if (messagePattern.matcher(entry.getKey()).matches()
                && !entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
            if (cursorTime != 0) {
                ResourceSyncManager.broadcast("sync.message.stat");
            }
            UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
        }
    }
}
