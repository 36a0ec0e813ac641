/*
 * Parses the course id out of a synced key. When the key's value differs from the stored one, it
 * clears that course's cached data, broadcasts the keypoint tree update, and then stores the new
 * value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles "/profile/course-resources/courses/<id>": a changed value drops what is cached for that
 * course's keypoint tree (the keypoint-tree rows, keypoint question ids and browse progress).
 */
public class ListCourseResourceApi implements SyncEntryHandler {
    private static final Pattern courseResourcePattern = Pattern.compile("/profile/course-resources/courses/(\\d*)");

    @Override
    public final Pattern getPattern() {
        return courseResourcePattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        Matcher matcher = courseResourcePattern.matcher(entry.getKey());
        // (\\d*) also matches an empty id, so "/profile/course-resources/courses/" is skipped
        // here, while "/profile/course-resources/courses/42" gives course 42.
        if (matcher.matches() && !StringUtils2.isEmpty(matcher.group(1))) {
            int courseId = Integer.parseInt(matcher.group(1));
            if (!entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                // With cursorTime 0 the value is only recorded; nothing is cleared or broadcast.
                if (cursorTime != 0) {
                    TableRegistry.notifyCourseCleared(courseId);
                    ResourceSyncManager.broadcast("sync.user.keypoint.tree");
                }
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
            }
        }
    }
}
