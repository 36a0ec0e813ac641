/*
 * Applies course sync entries whose keys match the course pattern, and also acts as the request
 * object that fetches one course's sync diff. The sync manager calls handle on the shared
 * no-argument instance. When the stored data version differs from the entry's value, syncCourse
 * builds a private instance bound to that course's sync URL and the old version. It then fans the
 * returned TarzanSyncData out to table notifications, keypoint-tree eviction and paper-list
 * updates. The new version is written to the user-id sync table only after the course sync
 * succeeds, or at once on a first sync with cursor time 0.
 */
package unnamed;

import android.util.SparseArray;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.Semester;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.data.sync.TarzanSyncData;
import com.vallenix.android.s.data.sync.TarzanSyncItem;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CourseSyncHandler extends JsonObjectApi<Object> implements ResourceSyncListener, PatternProvider {
    /**
     * Full-match pattern for course keys. The group accepts zero digits, so a key ending in a bare
     * slash matches, but handle then ignores it.
     */
    private static final Pattern coursePattern = Pattern.compile("/tarzan/data/courses/(\\d*)");

    /**
     * Listener instance registered with the sync manager. It has no URL or params and is not used
     * to make requests.
     */
    public CourseSyncHandler() {
        super(null, null);
    }

    /**
     * Request instance for one course. It targets the course's keypoint base plus /sync and passes
     * the previous data version as the dataVersion parameter.
     */
    private CourseSyncHandler(int courseId, long dataVersion) {
        super(KeypointUrls.getKeypointBase(courseId) + "/sync", new DataVersionParams(dataVersion));
    }

    @Override
    protected String getApiName() {
        return "CacheSyncApi";
    }

    @Override
    protected Object parseResult(JsonObject jsonObject) {
        // The result is a TarzanSyncData, which syncCourse relies on when it casts the value
        // returned by request.
        return JsonListParser.parse(jsonObject, TarzanSyncData.class);
    }

    @Override
    public Pattern getPattern() {
        return coursePattern;
    }

    @Override
    public void handle(long cursorTime, int userId, ResourceSyncEntry entry) throws ResourceSyncException {
        String key = entry.getKey();
        String val = entry.getValue();
        Matcher m = coursePattern.matcher(key);
        if (m.matches()) {
            String group = m.group(1);
            if (!StringUtils.isEmpty(group)) {
                int courseId = Integer.parseInt(group);
                String dataVersion = UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey());
                if (!dataVersion.equals(val)) {
                    // On a first sync (cursorTime 0) the new version is recorded without fetching
                    // anything. Otherwise the old stored version is parsed as a long and used as
                    // the request's starting version.
                    if (cursorTime == 0 || syncCourse(userId, courseId, Long.parseLong(dataVersion))) {
                        UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
                    } else {
                        throw new ResourceSyncException("tarzan update failed: " + courseId);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the course needs no work or every step finished, and false when any step
     * threw. The exception is logged here, not rethrown; handle turns false into a
     * ResourceSyncException.
     */
    private boolean syncCourse(int userId, int course, long dataVersion) {
        SharedDataCache.getInstance().refresh();
        try {
            // A course without a known prefix counts as synced, so handle still stores the new
            // version.
            if (CourseManager.getInstance().getCoursePrefix(course) == null) {
                return true;
            }
            CourseSyncHandler api = new CourseSyncHandler(course, dataVersion);
            TarzanSyncData data = (TarzanSyncData) api.request(null);

            TarzanSyncItem user = data.getQuestionData();
            // Each section of the response is optional, and a null section is skipped.
            if (user != null) {
                TableRegistry.notifyUserChanged(user.isDiscard(), user.getDiff());
            }

            TarzanSyncItem paper = data.getKeypointData();
            if (paper != null) {
                TableRegistry.notifyPaperChanged(course, paper.isDiscard(), paper.getDiff());
            }

            TarzanSyncItem keypoints = data.getKeypointTreeData();
            // The keypoint tree is only evicted on discard; a non-discard diff for it is ignored
            // here.
            if (keypoints != null && keypoints.isDiscard()) {
                TableRegistry.evictKeypointTree(course);
            }

            TarzanSyncItem papers = data.getPaperListData();
            if (papers != null) {
                // clear old data on discard
                if (papers.isDiscard()) {
                    // Discard deletes every stored paper row for this course, and nothing is
                    // re-fetched in this branch.
                    PaperTable table = TableRegistry.getPaperTable();
                    table.execArgs(table.deleteWhere(PaperTable.equalsClause("courseId")), course);
                } else if (!ArrayUtils.isEmpty(papers.getDiff())) {
                    // Fetches the papers named in the diff, with the cache and paper-store hooks
                    // overridden to return null or do nothing.
                    ListPaperApi listPaperApi = new ListPaperApi(papers.getDiff()) {
                        @Override
                        public final Object loadCache() {
                            return null;
                        }

                        @Override
                        public final void saveCache(Object result) {
                        }

                        @Override
                        public final List<Paper> getPapers() {
                            return null;
                        }

                        @Override
                        public final void savePapers(List<Paper> list) {
                        }
                    };
                    List<Paper> paperList = (List<Paper>) listPaperApi.request(null);
                    if (!CollectionUtils.isEmpty(paperList)) {
                        // combinations by grade id => combination id
                        SparseArray<int[]> combinations = new SparseArray<int[]>();
                        for (Paper p : paperList) {
                            if (p == null) {
                                continue;
                            }
                            // A paper with no semesters is filed under grade 0.
                            if (ArrayUtils.isEmpty(p.getSemesters())) {
                                addCombination(combinations, 0, p.getCombination());
                            } else {
                                for (Semester s : p.getSemesters()) {
                                    addCombination(combinations, s.getGradeId(), p.getCombination());
                                }
                            }
                        }

                        // clip down to existing combinations
                        SparseArray<int[]> existingCombinations = new SparseArray<int[]>(combinations.size());
                        // Keeps only grade/combination pairs that already have stored rows for
                        // this user and course; papers whose pair is not yet stored are dropped.
                        for (int i = 0; i < combinations.size(); i++) {
                            int grade = combinations.keyAt(i);
                            for (int v : combinations.valueAt(i)) {
                                if (TableRegistry.getPaperTable().exists(userId, course, grade, v)) {
                                    addCombination(existingCombinations, grade, v);
                                }
                            }
                        }

                        // classify papers into combinations
                        SparseArray<List<Paper>> mergedPapers = new SparseArray<List<Paper>>(existingCombinations.size());
                        // Example: paper A (combination 5, grades 7 and 8), B (combination 5, no
                        // semesters) and C (combination 9, grade 7) give 7→[5,9], 8→[5], 0→[5]. If
                        // only (7,5) and (0,5) exist, A goes under grade 7 and B under grade 0,
                        // while C and A's grade-8 copy are dropped.
                        for (Paper p : paperList) {
                            if (p == null) {
                                continue;
                            }
                            if (ArrayUtils.isEmpty(p.getSemesters())) {
                                addPaperToGrade(existingCombinations, 0, mergedPapers, p);
                            } else {
                                for (Semester s : p.getSemesters()) {
                                    addPaperToGrade(existingCombinations, s.getGradeId(), mergedPapers, p);
                                }
                            }
                        }

                        // write back to db
                        for (int i = 0; i < mergedPapers.size(); i++) {
                            int grade = mergedPapers.keyAt(i);
                            List<Paper> combinedPapers = mergedPapers.valueAt(i);
                            if (!CollectionUtils.isEmpty(combinedPapers)) {
                                TableRegistry.getPaperTable().savePapers(combinedPapers, userId, course, grade);
                            }
                        }
                    }
                }
                // Paper groups are refreshed whenever the paper-list section is present, including
                // after a discard or an empty diff.
                ListPaperGroupApi.refreshAllPaperGroups();
            }
            return true;
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        return false;
    }

    /**
     * Adds a combination to the grade's array if absent, storing the array that ArrayUtils.append
     * returns. A duplicate returns early, so each grade holds distinct values in insertion order.
     */
    private static void addCombination(SparseArray<int[]> combinations, int grade, int combination) {
        int[] values = combinations.get(grade);
        if (values == null) {
            values = new int[]{combination};
        } else if (!ArrayUtils.contains(values, combination)) {
            values = ArrayUtils.append(values, combination);
        } else {
            return;
        }
        combinations.put(grade, values);
    }

    /**
     * Appends the paper only if its grade is present in allowedCombinations and that grade lists
     * the paper's combination. Lists are created on first use.
     */
    private static void addPaperToGrade(SparseArray<int[]> allowedCombinations, int grade, SparseArray<List<Paper>> papers, Paper paper) {
        if (allowedCombinations.indexOfKey(grade) < 0 || !ArrayUtils.contains(allowedCombinations.get(grade), paper.getCombination())) {
            return;
        }
        List<Paper> list = papers.get(grade);
        if (list == null) {
            list = new ArrayList<Paper>();
            papers.put(grade, list);
        }
        list.add(paper);
    }
}
