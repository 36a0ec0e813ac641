/*
 * Fetches and caches the keypoint tree for one course, and reacts to sync entries that announce a
 * changed tree. The constructor reads the tree id remembered for the course and whether the course
 * config lists a smart type, and sends both as params. parseResult then remembers the returned
 * tree's id and, for smart courses, marks every keypoint smart. Trees are cached in the user sync
 * data table under the tree URL, keyed by ids built from this request and the course. handle
 * compares each matching entry with the last value seen and evicts the cached tree when that value
 * changed.
 */
package unnamed;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.practice.CourseConfigInfo;
import com.vallenix.android.s.data.practice.KeypointTree;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseKeypointTreeApi extends ObjectRequest implements SyncTargetB, SyncTargetC, SyncTargetD,
        SyncTargetE, SyncEntryHandler, SyncTargetF, CacheableApi {
    /**
     * Matches keys such as "/profile/keypoint-trees/courses/12" and captures "12"; since \d* also
     * matches nothing, a key ending in "courses/" matches with an empty group.
     */
    private static final Pattern keypointTreePattern = Pattern
            .compile("/profile/keypoint-trees/courses/(\\d*)");
    private final int courseId;

    /**
     * Carries no URL or params and course id 0, so its cache methods address course 0.
     */
    public CourseKeypointTreeApi() {
        super(null, null);
        this.courseId = 0;
    }

    public CourseKeypointTreeApi(int courseId) {
        super(KeypointUrls.getKeypointTreeUrl(courseId), new KeypointTreeParams(readCourseTreeId(courseId),
                hasSmartType(courseId)));
        this.courseId = courseId;
    }

    private static int readCourseTreeId(int courseId) {
        LearningPrefs.getInstance();
        return LearningPrefs.getCourseTreeId(courseId);
    }

    private static boolean hasSmartType(int courseId) {
        // The configs come from getCachedOrDefault, so no request is made here; a course listed
        // more than once is checked in each of its entries until one of them has the smart type.
        for (CourseConfigInfo courseConfigInfo : (List<CourseConfigInfo>) (List) new ListCourseConfigInfoApi()
                .getCachedOrDefault()) {
            if (courseConfigInfo.getCourseId() != courseId) {
                continue;
            }
            Iterator<CourseConfigInfo.TypeName> typeNames = courseConfigInfo.getTypeNamePairList()
                    .iterator();
            while (typeNames.hasNext()) {
                if (typeNames.next().getType()
                        .equals(CourseConfigInfo.TypeName.TYPE_SMART)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth first: sets the flag on the node, then on each child's subtree in order; a null
     * children array ends the descent at that node.
     */
    private void setSmartRecursively(Keypoint parent, boolean smart) {
        parent.setSmart(smart);
        if (parent.getChildren() != null) {
            Keypoint[] arrayOfKeypoint = parent.getChildren();
            int i = arrayOfKeypoint.length;
            for (int j = 0; j < i; j++) {
                Keypoint keypoint = arrayOfKeypoint[j];
                setSmartRecursively(keypoint, smart);
            }
        }
    }

    @Override
    public final void saveCache(Object result) {
        KeypointTree keypointTree = (KeypointTree) result;
        // When buildIds yields null, nothing is written and the result is simply not cached.
        int[] arrayOfInt = SyncSensHelper.buildIds(this, this.courseId);
        if (arrayOfInt != null) {
            // Writes under the same tree URL that getCacheKey and getKeypointTree use, so the tree
            // can be read back by a request for the same course.
            TableRegistry.getUserSyncDataTable()
                    .edit(arrayOfInt, this)
                    .putString(KeypointUrls.getKeypointTreeUrl(this.courseId), keypointTree.writeJson())
                    .commit();
        }
    }

    @Override
    public Object loadCache() {
        return getKeypointTree();
    }

    public final void evictFromCache(int userId) {
        // Hands the user and this request's course id to notifyKeysDeleted; the cached tree is not
        // removed here directly.
        TableRegistry.notifyKeysDeleted(userId, this.courseId);
    }

    @Override
    protected final String getApiName() {
        return "GetCourseKeypointTreeApi";
    }

    @Override
    public final String getCacheKey() {
        return KeypointUrls.getKeypointTreeUrl(this.courseId);
    }

    public KeypointTree getKeypointTree() {
        KeypointTree keypointTree = null;
        // Uses the same ids as saveCache; null ids make this return null without touching the
        // table.
        int[] arrayOfInt = SyncSensHelper.buildIds(this, this.courseId);
        if (arrayOfInt != null) {
            keypointTree = TableRegistry.getUserSyncDataTable()
                    .getSensObject(arrayOfInt, this, KeypointUrls.getKeypointTreeUrl(this.courseId), KeypointTree.class);
        }
        return keypointTree;
    }

    @Override
    protected final Class<? extends Object> getLoadingDialogClass() {
        return ContainerFragment.class;
    }

    @Override
    public final Pattern getPattern() {
        return keypointTreePattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();
        Matcher matcher = keypointTreePattern.matcher(key);
        // The whole key must match, so longer keys that merely contain this path are ignored.
        if (matcher.matches()) {
            String courseDigits = matcher.group(1);
            // An empty group, as from a key ending in "courses/", is skipped before parseInt.
            if (!StringUtils2.isEmpty(courseDigits)) {
                int entryCourseId = Integer.parseInt(courseDigits);
                // The entry counts as new only when its value differs from the one last stored
                // under the same key in the user-id sync table; an unchanged value does nothing.
                if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                    // A cursorTime of 0 records the value without evicting; any other cursorTime
                    // first evicts the tree of the course named in the key, e.g. course 12 for
                    // "courses/12".
                    if (cursorTime != 0L) {
                        new CourseKeypointTreeApi(entryCourseId).evictFromCache(userId);
                    }
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        KeypointTree keypointTree = JsonParser.fromJson(jsonObject, KeypointTree.class);
        LearningPrefs.getInstance();
        // Remembers the returned tree id for this course, so the next CourseKeypointTreeApi built
        // for it sends that id as treeId.
        LearningPrefs.setCourseTreeId(this, this.courseId, keypointTree.getId());
        // The smart check runs again here against the current configs, not the flag used when the
        // params were built.
        if (hasSmartType(this.courseId)) {
            Keypoint[] arrayOfKeypoint = keypointTree.getKeypoints();
            int i = arrayOfKeypoint.length;
            for (int j = 0; j < i; j++) {
                Keypoint keypoint = arrayOfKeypoint[j];
                setSmartRecursively(keypoint, true);
            }
        }
        return keypointTree;
    }
}
