/*
 * Keeps each course's cached keypoint trees in step with question changes. A tree is loaded with
 * CourseKeypointCache, walked recursively, and saved back only when a change marked it dirty.
 * Questions passed as parsingQuestions get their id added to each of their keypoints and to every
 * ancestor. Questions passed as analysingQuestions get their id removed from keypoints holding it,
 * unless the marked-question table still has a row for them. Each course's stored expanded
 * keypoint ids are pruned when a keypoint's question list becomes empty.
 */
package unnamed;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.QKeypoint;
import com.vallenix.android.s.markedquestion.data.QuestionFlag;
import com.vallenix.android.uni.data.question.solution.BKeypoint;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.exception.NotLoginException;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

public class KeypointCacheUtil {
    /**
     * Searches each root of the course's cached tree depth-first and returns the first keypoint
     * with the id, or null if none matches.
     */
    public static QKeypoint findKeypoint(int courseId, int keypointId) {
        QKeypoint res;
        res = null;
        for (QKeypoint rootKeypoint: (List<QKeypoint>) (List) new CourseKeypointCache(courseId).load()) {
            res = findKeypointInTree(rootKeypoint, keypointId);
            if (res != null) {
                break;
            }
        }
        return res;
    }

    private static QKeypoint findKeypointInTree(QKeypoint root, int keypointId) {
        QKeypoint res = null;
        // A match on the node itself wins before its children are searched; null children mean a
        // leaf.
        if (root.getId() == keypointId) {
            res = root;
        } else if (root.getChildren() != null) {
            for (QKeypoint child: root.getChildren()) {
                res = findKeypointInTree(child, keypointId);
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 更新当前题目的缓存
     */
    public static void updateQuestionKeypoints(int phaseId, int subjectId, QuestionWithSolution question, boolean fromKeypoint) {
        // Exactly one of the two arrays is non-null: true routes the question to the add path,
        // false to the removal path.
        updateKeypointsForCourses(phaseId, subjectId,
                (fromKeypoint ? new QuestionWithSolution[]{question} : null),
                (!fromKeypoint ? new QuestionWithSolution[]{question} : null));
    }

    /**
     * 以题目的索引为准，更新对应知识点的题目列表缓存.
     */
    public static void updateKeypointsForCourses(int phaseId, int subjectId,
                                         QuestionWithSolution[] parsingQuestions,
                                         QuestionWithSolution[] analysingQuestions) {
        // Every course of the phase and subject is updated, and courses whose cached tree is empty
        // are skipped. A tree is saved only when some question changed it.
        List<Course> courses = SubjectLogic.getPhaseCourses(phaseId, subjectId);
        if (!CollectionUtils.isEmpty(courses)) {
            for (Course course : courses) {
                int courseId = course.getId();
                CourseKeypointCache courseCache = new CourseKeypointCache(courseId);
                List<QKeypoint> rootKeypoints = (List) courseCache.load();
                if (!CollectionUtils.isEmpty(rootKeypoints)) {
                    boolean dirty = false;
                    if (!ArrayUtils.isEmpty(parsingQuestions)) {
                        for (QuestionWithSolution question : parsingQuestions) {
                            // This uses |= rather than || so every question is still applied after
                            // the tree is already dirty.
                            dirty |= updateSolutionKeypoints(phaseId, subjectId, courseId,
                                    rootKeypoints, question, true);
                        }
                    }
                    if (!ArrayUtils.isEmpty(analysingQuestions)) {
                        for (QuestionWithSolution question : analysingQuestions) {
                            dirty |= updateSolutionKeypoints(phaseId, subjectId, courseId,
                                    rootKeypoints, question, false);
                        }
                    }
                    if (dirty) {
                        courseCache.save(rootKeypoints);
                    }
                }
            }
        }
    }

    /**
     * @return true if rootKeypoints dirty
     */
    private static boolean updateSolutionKeypoints(int phaseId, int subjectId, int courseId,
                                                   List<QKeypoint> rootKeypoints,
                                                   QuestionWithSolution question, boolean fromKeypoint) {
        try {
            boolean dirty = false;
            int questionId = question.getId();
            // With fromKeypoint, the id is added under each keypoint the question's solution
            // lists. Every root is checked, because the keypoint may sit in any tree.
            if (fromKeypoint) {
                BKeypoint[] keypoints = question.getKeypoints();
                if (!ArrayUtils.isEmpty(keypoints)) {
                    for (BKeypoint brief: keypoints) {
                        String.format("add %d to %d(%s)", questionId, brief.getId(), brief.getName());
                        Logger.debug("cache");
                        for (QKeypoint rootKeypoint : rootKeypoints) {
                            // This call adds questionId to the keypoint with brief's id and to its
                            // ancestors, returning true if it changed them.
                            boolean removed = removeQuestionFromKeypoint(phaseId, subjectId, questionId, rootKeypoint, brief.getId());
                            String.format("add %d to %d: %b", brief.getId(), rootKeypoint.getId(), removed);
                            Logger.debug("cache");
                            dirty |= removed;
                        }
                    }
                }
            } else {
                // skip all unfinished answer questions
                int userId = UserLogic.getInstance().getUserId2();
                // A material question is left in the cache if the stored material item lists it
                // among its question flags. It is also left if a NOTE row with this question as
                // specialId exists.
                if (question.getMaterial() != null) {
                    MaterialItem item = (MaterialItem) TableRegistry.getMarkedQuestionDataTable().findItem(
                            question.getMaterial().getId(), userId, phaseId, subjectId,
                            MarkedQuestionBaseItem.ItemType.MATERIAL);
                    boolean found = false;
                    if (item != null) {
                        if (!ArrayUtils.isEmpty(item.getQuestionFlags())) {
                            for (QuestionFlag flag : item.getQuestionFlags()) {
                                if (flag.getQuestionId() == questionId) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (found) {
                        return false;
                    }
                    // 如果题目已经存在于未完成笔记中，也要跳过
                    MarkedQuestionTable markedItemTable = TableRegistry.getMarkedQuestionDataTable();
                    // Bind order follows the clause order: userId, phaseId, subjectId, the NOTE
                    // type value, then questionId as specialId.
                    if (markedItemTable.queryInt(markedItemTable.countWhere(MarkedQuestionTable.equalsClause(
                                    new String[]{"userId", "phaseId", "subjectId", "type", "specialId"})),
                            new Object[]{userId, phaseId, subjectId,
                                    MarkedQuestionBaseItem.ItemType.NOTE.getValue(), questionId}) > 0) {
                        return false;
                    }
                } else {
                    // 如果题目已经存在于未完成刷题或笔记中，也不要加到缓存了
                    MarkedQuestionTable markedItemTable = TableRegistry.getMarkedQuestionDataTable();
                    // Counts rows for this user, phase and subject that are either a QUESTION item
                    // whose id is the question or a NOTE item whose specialId is the question. The
                    // values are bound in that order.
                    if (markedItemTable.queryInt(markedItemTable.countWhere(MarkedQuestionTable.equalsClause(
                                    new String[]{"userId", "phaseId", "subjectId"})) + " AND (("
                                    + MarkedQuestionTable.equalsClause(new String[]{"id", "type"}) + ") OR ("
                                    + MarkedQuestionTable.equalsClause(new String[]{"type", "specialId"}) + "))",
                            new Object[]{userId, phaseId, subjectId, questionId,
                                    MarkedQuestionBaseItem.ItemType.QUESTION.getValue(),
                                    MarkedQuestionBaseItem.ItemType.NOTE.getValue(), questionId}) > 0) {
                        return false;
                    }
                }

                // This is reached only when no such row exists. The id is then removed from every
                // root that holds it and from its matching descendants.
                for (QKeypoint rootKeypoint: rootKeypoints) {
                    dirty |= addQuestionToKeypoint(phaseId, subjectId, courseId, questionId, rootKeypoint);
                }
            }
            return dirty;
        } catch (NotLoginException e) {
            Logger.log(KeypointCacheUtil.class, "", e);
            return false;
        }
    }

    /**
     * Adds the question to the target keypoint and to every keypoint above it.
     * @return true if the tree was changed
     */
    private static boolean removeQuestionFromKeypoint(
            int phaseId, int subjectId, int questionId,
            QKeypoint rootKeypoint, int keypointId) {
        // Children are visited first, so isTarget becomes true on the target and on each ancestor
        // on the path to it, and the id is appended at each of those nodes. Example: in tree A > B
        // > C with target C, the id is added to C, B and A, and MarkedQuestionLogic is notified
        // with C's id each time.
        boolean isTarget = false;
        if (rootKeypoint.getChildren() != null) {
            for (QKeypoint child : rootKeypoint.getChildren()) {
                if (removeQuestionFromKeypoint(phaseId, subjectId, questionId, child, keypointId)) {
                    isTarget = true;
                }
            }
        }
        isTarget |= (rootKeypoint.getId() == keypointId);
        if (isTarget) {
            int[] questionIds = rootKeypoint.getQuestionIds();
            if (ArrayUtils.isEmpty(questionIds)) {
                rootKeypoint.setQuestionIds(new int[] { questionId });
                MarkedQuestionLogic.onKeypointChanged(phaseId, subjectId, keypointId);
            } else {
                // A node that already holds the id returns false, so its ancestors are not updated
                // through it.
                if (ArrayUtils.indexOf(questionIds, questionId) >= 0) {
                    // already good
                    return false;
                } else {
                    rootKeypoint.setQuestionIds(ArrayUtils.append(questionIds, questionId));
                    MarkedQuestionLogic.onKeypointChanged(phaseId, subjectId, keypointId);
                }
            }
        }
        return isTarget;
    }

    /**
     * 从知识点及其子知识点的题目列表中删除题目；题目列表变空时，从展开的知识点列表中删除该知识点。
     * @return true if rootKeypoints dirty
     */
    private static boolean addQuestionToKeypoint(int phaseId, int subjectId,
        int courseId,
        int questionId, QKeypoint keypoint) {
        boolean dirty = false;
        int[] questionIds = keypoint.getQuestionIds();
        // The id is removed here only when present, and only then are the children visited, so
        // subtrees under keypoints without the id are never searched. Child results are not added
        // to dirty, because this node's change already makes it true.
        int index = -1;
        if ((index = ArrayUtils.indexOf(questionIds, questionId)) >= 0) {
            keypoint.setQuestionIds(ArrayUtils.removeAt(questionIds, index));
            if (keypoint.getChildren() != null) {
                for (QKeypoint child: keypoint.getChildren()) {
                    addQuestionToKeypoint(phaseId, subjectId, courseId, questionId, child);
                }
            }
            MarkedQuestionLogic.onKeypointChanged(phaseId, subjectId, keypoint.getId());
            // When the list becomes empty, the keypoint id is also dropped from the course's
            // stored expanded-id list, which is rewritten after the first match.
            if (ArrayUtils.isEmpty(keypoint.getQuestionIds())) {
                String key = getTreeCacheKey(courseId);
                int kid = keypoint.getId();
                TypeToken<List<Integer>> expandTokenType = new KeypointIdListLoadTypeToken();
                List<Integer> idList = readKeypointIds(key, expandTokenType);
                if (idList != null) {
                    for (Iterator<Integer> iterator = idList.listIterator(); iterator.hasNext(); ) {
                        if (iterator.next().intValue() == kid) {
                            iterator.remove();
                            writeKeypointIds(key, idList, expandTokenType);
                            break;
                        }
                    }
                }
            }
            dirty = true;
        }
        return dirty;
    }

    /**
     * The preference key for a course's expanded keypoint ids, joined from a fixed prefix and the
     * course id.
     */
    public static String getTreeCacheKey(int courseId) {
        return UniPrefStore.joinKeyWithInt("qKeypoint_tree", courseId);
    }

    public static List<Integer> loadKeypointIds(String key) {
        // The list under key is read as a Gson List<Integer>.
        final TypeToken<List<Integer>> gsonType = new KeypointIdListTypeToken();
        return readKeypointIds(key, gsonType);
    }

    private static List<Integer> readKeypointIds(String key, final TypeToken<List<Integer>> gsonType) {
        return UniPrefStore.getInstance().getList(UniPrefStore.getPrefs(), key, gsonType);
    }

    public static void saveKeypointIds(String key, BaseKeypointTreeAdapter adapter) {
        writeKeypointIds(key, adapter.getExpandedKeypointIds(), new KeypointIdListSaveTypeToken());
    }

    private static void writeKeypointIds(String key, List<Integer> idList, final TypeToken<List<Integer>> gsonType) {
        // An empty list removes the key instead of storing an empty list, so dropping the last
        // expanded id clears the preference.
        if (idList.isEmpty()) {
            UniPrefStore.getInstance().removeKey(UniPrefStore.getPrefs(), key);
        } else {
            UniPrefStore.getInstance().putList(UniPrefStore.getPrefs(), key, idList, gsonType);
        }
    }
}
