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

/**
 * Loads one course's keypoint tree and caches it in the per-user sync table. When a sync entry for
 * a tree key reports a new value, that course's cached tree is dropped.
 */
public class CourseKeypointTreeApi extends ObjectRequest implements SyncTargetB, SyncTargetC, SyncTargetD,
        SyncTargetE, SyncEntryHandler, SyncTargetF, CacheableApi {
    /**
     * Because of \d*, group 1 can be empty. handle skips such keys instead of parsing them.
     */
    private static final Pattern keypointTreePattern = Pattern
            .compile("/profile/keypoint-trees/courses/(\\d*)");
    private final int courseId;

    /**
     * Has no URL and courseId 0. handle builds its own per-course instance, so it does not depend
     * on this courseId.
     */
    public CourseKeypointTreeApi() {
        super(null, null);
        this.courseId = 0;
    }

    /**
     * Sends the tree id last stored for this course. Adds the smart filter only when the course
     * config lists the smart type.
     */
    public CourseKeypointTreeApi(int paramInt) {
        super(KeypointUrls.getKeypointTreeUrl(paramInt), new KeypointTreeParams(readCourseTreeId(paramInt),
                hasSmartType(paramInt)));
        this.courseId = paramInt;
    }

    /**
     * The getInstance() result is discarded because getCourseTreeId is static. If it returns -1,
     * KeypointTreeParams leaves treeId out.
     */
    private static int readCourseTreeId(int paramInt) {
        LearningPrefs.getInstance();
        return LearningPrefs.getCourseTreeId(paramInt);
    }

    /**
     * True only if a config with this courseId has a type equal to TYPE_SMART. It reads the list
     * from getCachedOrDefault, not the network.
     */
    private static boolean hasSmartType(int paramInt) {
        for (CourseConfigInfo courseConfigInfo : (List<CourseConfigInfo>) (List) new ListCourseConfigInfoApi()
                .getCachedOrDefault()) {
            if (courseConfigInfo.getCourseId() != paramInt) {
                continue;
            }
            Iterator<CourseConfigInfo.TypeName> iterator2 = courseConfigInfo.getTypeNamePairList()
                    .iterator();
            while (iterator2.hasNext()) {
                if (iterator2.next().getType()
                        .equals(CourseConfigInfo.TypeName.TYPE_SMART)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the flag on the keypoint and every descendant, depth first. A null children array ends
     * that branch.
     */
    private void setSmartRecursively(Keypoint paramKeypoint, boolean paramBoolean) {
        paramKeypoint.setSmart(paramBoolean);
        if (paramKeypoint.getChildren() != null) {
            Keypoint[] arrayOfKeypoint = paramKeypoint.getChildren();
            int i = arrayOfKeypoint.length;
            for (int j = 0; j < i; j++) {
                Keypoint keypoint = arrayOfKeypoint[j];
                setSmartRecursively(keypoint, paramBoolean);
            }
        }
    }

    @Override
    public final void saveCache(Object paramObject) {
        KeypointTree keypointTree = (KeypointTree) paramObject;
        // If buildIds yields null, nothing is saved. The tree JSON is stored under the tree URL,
        // which is also getCacheKey.
        int[] arrayOfInt = SyncSensHelper.buildIds(this, this.courseId);
        if (arrayOfInt != null) {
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

    public final void evictFromCache(int paramInt) {
        TableRegistry.notifyKeysDeleted(paramInt, this.courseId);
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
        KeypointTree localKeypointTree = null;
        // Returns null when buildIds yields no ids.
        int[] arrayOfInt = SyncSensHelper.buildIds(this, this.courseId);
        if (arrayOfInt != null) {
            localKeypointTree = (KeypointTree) TableRegistry.getUserSyncDataTable()
                    .getSensObject(arrayOfInt, this, KeypointUrls.getKeypointTreeUrl(this.courseId), KeypointTree.class);
        }
        return localKeypointTree;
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
    public final void handle(long paramLong, int paramInt, ResourceSyncEntry paramResourceSyncEntry) {
        String str1 = paramResourceSyncEntry.getKey();
        String str2 = paramResourceSyncEntry.getValue();
        Matcher matcher = keypointTreePattern.matcher(str1);
        if (matcher.matches()) {
            String str3 = matcher.group(1);
            if (!StringUtils2.isEmpty(str3)) {
                // A digit run above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
                int k = Integer.parseInt(str3);
                if (!str2.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), paramResourceSyncEntry.getKey()))) {
                    if (paramLong != 0L) {
                        new CourseKeypointTreeApi(k).evictFromCache(paramInt);
                    }
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), paramResourceSyncEntry.getKey(), paramResourceSyncEntry.getValue());
                }
            }
        }
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        KeypointTree keypointTree = (KeypointTree) JsonParser.fromJson(paramJsonObject, KeypointTree.class);
        LearningPrefs.getInstance();
        LearningPrefs.setCourseTreeId(this, this.courseId, keypointTree.getId());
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
