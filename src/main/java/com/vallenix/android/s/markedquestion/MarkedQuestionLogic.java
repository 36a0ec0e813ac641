/*
 * Keeps static in-memory sets and maps next to a shared-preferences file and the marked question
 * table. Mark changes flow through addQuestion: it writes or deletes an item in the table for the
 * current user, then stamps the question's course with the current time, records the question id
 * as changed and marks the subject unread. matches, questionIdOf and filterItems filter lists of
 * items by mark type and question id, and buildQuestionInfos lines up fetched infos with a list of
 * question ids. Methods that read or write the in-memory collections directly are synchronized on
 * the class; the preference readers and savers are not.
 */
package com.vallenix.android.s.markedquestion;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.FilterType;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.ItemType;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.markedquestion.data.QuestionFlag;
import com.vallenix.android.s.markedquestion.data.QuestionItem;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CollectCache;
import unnamed.MarkedQuestionTable;
import unnamed.TableRegistry;
import unnamed.UserLogic;

/**
 * The notebook's local state. Marked items of a user are kept in the marked question table, keyed
 * by an owner id (the phase the caller works in) and a subject. Besides that it remembers which
 * users' marks are loaded, the filters chosen per subject and per keypoint, the courses whose marks
 * changed since they were last shown, and the question ids changed while browsing.
 */
public final class MarkedQuestionLogic {
    /**
     * Ids of the users and subjects whose marks are loaded.
     */
    private static final Set<Integer> readyUsers = new HashSet<Integer>();
    /**
     * Subject ids whose marks changed since markRead; addQuestion, onKeypointChanged and
     * onCollectChanged add to it.
     */
    private static final Set<Integer> unreadSubjects = new HashSet<Integer>();
    /**
     * Course id to the time in milliseconds of its last change, taken from
     * System.currentTimeMillis() by addQuestion, onFilterChanged, onAllItemsRemoved and
     * saveChangedProgress.
     */
    private static final Map<Integer, Long> lastUpdates = new HashMap<Integer, Long>();
    /**
     * Course id to the ids of questions whose marks changed there; each set is created on the
     * first change in that course.
     */
    private static final Map<Integer, Set<Integer>> changedQuestionIds = new HashMap<Integer, Set<Integer>>();
    /**
     * Note ids removed in this process; hasNote is true for any id not in this set, including ids
     * it has never seen.
     */
    private static final Set<Integer> deletedNoteIds = new HashSet<Integer>();
    /**
     * Course id to ids of questions whose note was removed; adding a note for the question takes
     * its id out again.
     */
    private static final Map<Integer, Set<Integer>> deletedNoteQuestionIds = new HashMap<Integer, Set<Integer>>();

    /**
     * Private constructor: the class is only used through its static members.
     */
    private MarkedQuestionLogic() {
    }

    /**
     * Opens the marked_question preference file in private mode on each call; filter, keypoint
     * filter and progress keys all live there.
     */
    private static SharedPreferences prefs() {
        return UniApplication.getInstance().getSharedPreferences("marked_question", Context.MODE_PRIVATE);
    }

    /**
     * Data kept by older versions has another shape: it is dropped and loaded again.
     */
    public static synchronized void migrate() {
        // Clears the table and the preferences and forgets the loaded ids; the unread subjects,
        // update times, changed ids and deleted note records are left as they are.
        TableRegistry.getMarkedQuestionDataTable().clearAll();
        // commit writes synchronously, so the cleared file is on disk when migrate returns.
        prefs().edit().clear().commit();
        readyUsers.clear();
    }

    /**
     * The id may be a user id or a subject id, since both kinds are added to the same set.
     */
    public static synchronized boolean isReady(int id) {
        return readyUsers.contains(id);
    }

    public static synchronized void initForUser(int userId) {
        readyUsers.add(userId);
    }

    public static synchronized void initForCourse(int ownerId, int subjectId, int courseId) {
        // Records the subject as loaded in the same set as user ids.
        readyUsers.add(subjectId);
    }

    public static synchronized void loadMarks(int ownerId) {
        // Records the id UserLogic.getUserIdOrZero() returns as loaded.
        readyUsers.add(UserLogic.getUserIdOrZero());
    }

    public static synchronized void loadMarksForSubject(int ownerId, int subjectId, int courseId) {
        readyUsers.add(subjectId);
    }

    public static synchronized void refresh(int subjectId, Runnable callback) {
        // The subject is recorded before the callback runs; a non-null callback runs on the
        // calling thread while the class lock is held, so it blocks other synchronized calls until
        // it returns.
        readyUsers.add(subjectId);
        if (callback != null) {
            callback.run();
        }
    }

    public static synchronized void refreshCourse(int courseId) {
        readyUsers.add(UserLogic.getUserIdOrZero());
    }

    public static FilterType getFilterType(int subjectId, int courseId) {
        // The key joins subject and course: subject 3 and course 12 read filter.3.12, and a key
        // never saved gives ALL.
        return FilterType.fromValue(prefs().getInt("filter." + subjectId + "." + courseId, FilterType.ALL.getValue()));
    }

    public static void saveFilter(int subjectId, int courseId, FilterType filterType) {
        prefs().edit().putInt("filter." + subjectId + "." + courseId, filterType.getValue()).commit();
    }

    public static FilterType loadFilterType(int courseId, int keypointId) {
        // Keypoint filters use their own prefix, so keypoint.filter.12.7 never collides with the
        // course filter key filter.12.7.
        return FilterType.fromValue(prefs().getInt("keypoint.filter." + courseId + "." + keypointId, FilterType.ALL.getValue()));
    }

    public static void saveFilterType(int courseId, int keypointId, FilterType filterType) {
        prefs().edit().putInt("keypoint.filter." + courseId + "." + keypointId, filterType.getValue()).commit();
    }

    public static synchronized void onFilterChanged(int ownerId, int subjectId, int courseId) {
        // Stamps the course with the current time, as a mark change does.
        lastUpdates.put(courseId, System.currentTimeMillis());
    }

    public static synchronized void onKeypointChanged(int ownerId, int subjectId, int keypointId) {
        unreadSubjects.add(subjectId);
    }

    public static synchronized void onCollectChanged(int ownerId, int subjectId) {
        unreadSubjects.add(subjectId);
    }

    public static synchronized void markRead(int subjectId) {
        // Removing a subject that is not in the set does nothing.
        unreadSubjects.remove(subjectId);
    }

    public static synchronized void onAllItemsRemoved(int courseId) {
        // Stamps the course with the current time and drops its changed ids, so
        // getCollectChangedQuestionIds then returns null for it.
        lastUpdates.put(courseId, System.currentTimeMillis());
        changedQuestionIds.remove(courseId);
    }

    /**
     * A null time clears the course's change mark.
     */
    public static synchronized void setLastUpdate(int courseId, Long time) {
        if (time == null) {
            lastUpdates.remove(courseId);
        } else {
            lastUpdates.put(courseId, time);
        }
    }

    public static synchronized void clearChangedQuestionIds(int courseId) {
        changedQuestionIds.remove(courseId);
    }

    public static synchronized boolean hasNote(int noteId) {
        // Consults only the deleted note record in memory, not the table.
        return !deletedNoteIds.contains(noteId);
    }

    public static boolean isCollected(int phaseId, int subjectId, int questionId) {
        // Only questionId reaches the cache, so the same id gives the same answer in any phase or
        // subject.
        return CollectCache.getInstance().isCollected(questionId);
    }

    public static boolean isCollectedInMaterial(int phaseId, int subjectId, int materialId, int questionId) {
        return CollectCache.getInstance().isCollected(questionId);
    }

    /**
     * Wrong questions are marked, and questions answered right lose their wrong mark.
     */
    public static void updateQuestions(int ownerId, int subjectId, QuestionWithSolution[] wrong,
                                       QuestionWithSolution[] correct, int courseId, FilterType filterType) {
        // Each array may be null and is then skipped; the wrong array is handled first, so a
        // question in both arrays ends with its wrong mark cleared.
        if (wrong != null) {
            for (QuestionWithSolution q : wrong) {
                // noteId 0 has no effect here, since it is only read when the filter is NOTE.
                addQuestion(ownerId, subjectId, q, 0, FilterType.WRONG, true);
            }
        }
        if (correct != null) {
            for (QuestionWithSolution q : correct) {
                addQuestion(ownerId, subjectId, q, 0, FilterType.WRONG, false);
            }
        }
    }

    /**
     * Takes the question's collect mark from the collect cache.
     */
    public static void updateMarks(int ownerId, int subjectId, QuestionWithSolution question, int courseId,
                                   FilterType filterType, boolean mark) {
        // question must be non-null here, because its id is read before addQuestion checks for
        // null; with mark false the collect mark still ends set when the cache reports the
        // question as collected.
        addQuestion(ownerId, subjectId, question, 0, FilterType.COLLECT,
                mark || CollectCache.getInstance().isCollected(question.getId()));
    }

    /**
     * Sets or clears one mark of a question: WRONG and COLLECT change the question's item, NOTE
     * adds or removes the note item noteId.
     */
    public static synchronized void addQuestion(int ownerId, int subjectId, QuestionWithSolution question, int noteId,
                                                FilterType filterType, boolean mark) {
        // A null question returns early and leaves the table and every in-memory record unchanged.
        if (question == null) {
            return;
        }
        // Items are stored under the current user id, with ownerId and subjectId completing the
        // key.
        int userId = UserLogic.getUserIdOrZero();
        MarkedQuestionTable table = TableRegistry.getMarkedQuestionDataTable();
        if (filterType == FilterType.NOTE) {
            if (mark) {
                // Adding a note undoes an earlier delete in both records before the note item is
                // saved.
                deletedNoteIds.remove(noteId);
                // The deleted note record is keyed by the question's own course id, not a
                // parameter.
                Set<Integer> deleted = deletedNoteQuestionIds.get(question.getCourseId());
                if (deleted != null) {
                    deleted.remove(question.getId());
                }
                table.saveItem(userId, ownerId, subjectId, new NoteItem(noteId, question.getId()));
            } else {
                deletedNoteIds.add(noteId);
                Set<Integer> deleted = deletedNoteQuestionIds.get(question.getCourseId());
                // The per-course set is created on the first deleted note in that course.
                if (deleted == null) {
                    deleted = new HashSet<Integer>();
                    deletedNoteQuestionIds.put(question.getCourseId(), deleted);
                }
                deleted.add(question.getId());
                table.deleteItem(noteId, userId, ownerId, subjectId, ItemType.NOTE);
            }
        } else {
            // An existing item is reused so that setting one mark keeps the other; when none is
            // found, or the found item is not a QuestionItem, a new item for the question id is
            // used.
            MarkedQuestionBaseItem found = table.findItem(question.getId(), userId, ownerId, subjectId, ItemType.QUESTION);
            QuestionItem item = found instanceof QuestionItem ? (QuestionItem) found : new QuestionItem(question.getId());
            // Any filter other than COLLECT, including ALL, changes the wrong mark.
            if (filterType == FilterType.COLLECT) {
                item.setCollected(mark);
            } else {
                item.setWrong(mark);
            }
            // An item with no mark left is deleted rather than saved; for example, clearing
            // COLLECT on an item that is not wrong removes its row.
            if (item.isWrong() || item.isCollected()) {
                table.saveItem(userId, ownerId, subjectId, item);
            } else {
                table.deleteItem(question.getId(), userId, ownerId, subjectId, ItemType.QUESTION);
            }
        }
        // Runs after either branch, for notes too, and uses the question's course rather than a
        // caller-given course id.
        int courseId = question.getCourseId();
        lastUpdates.put(courseId, System.currentTimeMillis());
        Set<Integer> ids = changedQuestionIds.get(courseId);
        if (ids == null) {
            ids = new HashSet<Integer>();
            changedQuestionIds.put(courseId, ids);
        }
        ids.add(question.getId());
        unreadSubjects.add(subjectId);
    }

    public static synchronized int[] getDeletedNoteQuestionIds(int courseId) {
        Set<Integer> ids = deletedNoteQuestionIds.get(courseId);
        // A course with no deleted notes gives an empty array, never null; the order follows the
        // set's iteration and is not sorted.
        return ids == null ? new int[0] : toArray(ids);
    }

    public static synchronized int[] getCollectChangedQuestionIds(int courseId) {
        Set<Integer> ids = changedQuestionIds.get(courseId);
        // Unlike getDeletedNoteQuestionIds, a course with no changes gives null, so callers must
        // check for it.
        return ids == null ? null : toArray(ids);
    }

    private static int[] toArray(Set<Integer> ids) {
        // Copies the set in iteration order; a null element would throw when unboxed.
        int[] array = new int[ids.size()];
        int i = 0;
        for (int id : ids) {
            array[i++] = id;
        }
        return array;
    }

    public static boolean isQuestionCollected(CollectCache store, int courseId, int questionId) {
        return store.isCollected(questionId);
    }

    public static boolean isMaterialQuestionCollected(CollectCache store, int courseId, int materialId, int questionId) {
        return store.isCollected(questionId);
    }

    /**
     * Remembers the item the user left a course's notebook at.
     */
    public static void saveProgress(int courseId, MarkedQuestionBaseItem item) {
        // item must be non-null; its id is stored under progress.<courseId>, replacing any earlier
        // value.
        prefs().edit().putInt("progress." + courseId, item.getId()).commit();
    }

    /**
     * As saveProgress, after the user changed marks while browsing.
     */
    public static void saveChangedProgress(int courseId, MarkedQuestionBaseItem item) {
        // The progress is saved first, then the course is stamped with the current time.
        saveProgress(courseId, item);
        setLastUpdate(courseId, System.currentTimeMillis());
    }

    /**
     * Whether the item shows in a list with the filter: for WRONG and COLLECT the question, or one
     * of the material's questions, has that mark; for NOTE the item is a note.
     */
    public static boolean matches(MarkedQuestionBaseItem item, FilterType filter) {
        // ALL keeps every item, whatever its type.
        if (filter == FilterType.ALL) {
            return true;
        }
        // A note matches only the NOTE filter.
        if (item.getType() == ItemType.NOTE) {
            return filter == FilterType.NOTE;
        }
        if (item.getType() == ItemType.QUESTION) {
            QuestionItem q = (QuestionItem) item;
            // For a question item, NOTE never matches; WRONG tests the wrong mark and COLLECT the
            // collected mark.
            return filter == FilterType.WRONG ? q.isWrong() : filter == FilterType.COLLECT && q.isCollected();
        }
        // Any other item type is cast to MaterialItem; it matches when at least one flag has the
        // mark, while null flags or the NOTE filter give false.
        QuestionFlag[] flags = ((MaterialItem) item).getQuestionFlags();
        if (flags != null) {
            for (QuestionFlag flag : flags) {
                if (filter == FilterType.WRONG ? flag.isWrong() : filter == FilterType.COLLECT && flag.isCollected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The id of the question an item shows first.
     */
    public static int questionIdOf(MarkedQuestionBaseItem item) {
        if (item.getType() == ItemType.NOTE) {
            // A note shows the question it belongs to.
            return ((NoteItem) item).getNoteQuestionId();
        }
        if (item.getType() == ItemType.MATERIAL) {
            QuestionFlag[] flags = ((MaterialItem) item).getQuestionFlags();
            // A material with null or no flags gives 0; otherwise it gives the first flag's
            // question id.
            return flags == null || flags.length == 0 ? 0 : flags[0].getQuestionId();
        }
        // A question item's own id is its question id.
        return item.getId();
    }

    /**
     * Keeps the items the filter shows and, when questionIds is given, whose question is among them.
     */
    public static void filterItems(List<MarkedQuestionBaseItem> items, FilterType filter, Object unused,
                                   Set<Integer> questionIds) {
        // Items are removed through the iterator, so the list must support removal.
        for (Iterator<MarkedQuestionBaseItem> it = items.iterator(); it.hasNext(); ) {
            MarkedQuestionBaseItem item = it.next();
            // A null questionIds skips the id test; an empty set removes every item that passed
            // the filter.
            if (!matches(item, filter) || (questionIds != null && !questionIds.contains(questionIdOf(item)))) {
                it.remove();
            }
        }
    }

    /**
     * The infos of the pages in order: one per question id, null where none was found.
     */
    public static QuestionInfo[] buildQuestionInfos(List<MarkedQuestionBaseItem> items, List<Integer> questionIds,
                                                    QuestionInfo[] fetched) {
        // Fetched infos are indexed by question id; null entries are skipped, and a later info
        // with the same id replaces an earlier one.
        Map<Integer, QuestionInfo> byId = new HashMap<Integer, QuestionInfo>();
        if (fetched != null) {
            for (QuestionInfo info : fetched) {
                if (info != null) {
                    byId.put(info.getQuestionId(), info);
                }
            }
        }
        // One slot per requested id, so the length follows questionIds even when fewer infos were
        // fetched; for ids [5, 9] with only the info for 9 fetched, the result is [null, info for
        // 9].
        QuestionInfo[] infos = new QuestionInfo[questionIds.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = byId.get(questionIds.get(i));
        }
        return infos;
    }
}
