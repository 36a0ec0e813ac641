/*
 * Loads, saves and clears one course's QKeypoint list through UniPrefStore, in the store that
 * TableRegistry.getUserIdSyncTable returns.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.s.markedquestion.data.QKeypoint;

import java.util.List;

/**
 * The notebook's keypoint tree of a course, kept in the user's prefs.
 */
public final class CourseKeypointCache {
    private final int courseId;

    public CourseKeypointCache(int courseId) {
        this.courseId = courseId;
    }

    private String key() {
        // There is one key per course: course 12 uses "marked.question.keypoints.12".
        return "marked.question.keypoints." + courseId;
    }

    public List<QKeypoint> load() {
        // The TypeToken carries the full List<QKeypoint> type, so the stored list is read back
        // with its element type.
        return UniPrefStore.getList(TableRegistry.getUserIdSyncTable(), key(), new TypeToken<List<QKeypoint>>() {
        });
    }

    public void save(List<QKeypoint> keypoints) {
        UniPrefStore.putList(TableRegistry.getUserIdSyncTable(), key(), keypoints, new TypeToken<List<QKeypoint>>() {
        });
    }

    public void clear() {
        UniPrefStore.removeKey(TableRegistry.getUserIdSyncTable(), key());
    }
}
