/*
 * Builds every database table object once in a static block, keeps each in its own static field
 * for typed getters, and registers all 29 in allTables. initAll walks that list to create the
 * tables. The notify and clear methods walk the same list and pass an event to each table that
 * implements the matching interface, so only tables in the list get created or notified. A table
 * can implement several interfaces, so one table may react to several of these calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TableRegistry {
    /**
     * Each field is set once in the static block below; the getters return them with no null
     * checks or lazy creation.
     */
    private static SvgTableBase svgTable = null;
    private static OfflineResourceTableBase offlineResourceTable = null;
    private static CommonSyncTableBase commonSyncTable = null;
    private static PrefIdTable userIdSyncTable = null;
    private static PrefIdTable prefBulletinTable = null;
    private static SyncDataTable userSyncDataTable = null;
    private static SolutionTable syncStatusTable = null;
    private static PrefIdTable topicTable = null;
    private static PrefIdTable topicTaskTable = null;
    private static PaperTable paperTable = null;
    private static PaperUserMetaTable paperUserMetaTable = null;
    private static CommentEventTable commentEventTable = null;
    private static CommentTable commentTable = null;
    private static ExerciseStatisticsTable dayExerciseStatisticsTable = null;
    private static ExerciseStatisticsTable weekExerciseStatisticsTable = null;
    private static QuestionInfoTable questionInfoTable = null;
    private static KeypointQuestionIdsTable keypointQuestionIdsTable = null;
    private static BrowseProgressTable browseProgressTable = null;
    private static ExerciseTable exerciseTable = null;
    private static CollectTable collectTable = null;
    private static NoteTable noteTable = null;
    private static UserAnswerTable userAnswerTable = null;
    private static QuestionTable questionTable = null;
    private static ExerciseLocalDataTable exerciseLocalDataTable = null;
    private static ExerciseReportTable exerciseReportTable = null;
    private static MarkedQuestionTable markedQuestionDataTable = null;
    private static MarkedQuestionStateTable markedQuestionStateTable = null;
    private static TextTable textTable = null;
    private static EvaluationTable evaluationTable = null;
    /**
     * Declared above the static block so it already exists when the block adds tables. Its order
     * is the order used by initAll and by every notification loop.
     */
    private static List<Table> allTables = new ArrayList();

    static {
        // Several tables are anonymous subclasses that only supply a table name and version. The
        // four PrefIdTable instances share one class but map to four different tables.
        svgTable = new SvgTableBase(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_svg";
            }

            @Override
            public int getVersion() {
                return 1;
            }
        };
        allTables.add(svgTable);
        offlineResourceTable = new OfflineResourceTableBase(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_offline_resource";
            }

            @Override
            public int getVersion() {
                return 15;
            }
        };
        allTables.add(offlineResourceTable);
        commonSyncTable = new CommonSyncTableBase(MainDbHelper.getInstance(), 0) {

            @Override
            public String getTableName() {
                return "table_common_sync";
            }

            @Override
            public int getVersion() {
                return 1;
            }
        };
        allTables.add(commonSyncTable);
        userIdSyncTable = new PrefIdTable(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_user_id_sync";
            }

            @Override
            public int getVersion() {
                return 1;
            }
        };
        allTables.add(userIdSyncTable);
        prefBulletinTable = new PrefIdTable(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_pref_bulletin";
            }

            @Override
            public int getVersion() {
                return 5;
            }
        };
        allTables.add(prefBulletinTable);
        userSyncDataTable = new SyncDataTable(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_user_sync_data";
            }

            @Override
            public int getVersion() {
                return 2;
            }
        };
        allTables.add(userSyncDataTable);
        // The table held in syncStatusTable is a plain SolutionTable built with the main helper
        // and no overrides.
        syncStatusTable = new SolutionTable(MainDbHelper.getInstance());
        allTables.add(syncStatusTable);
        topicTable = new PrefIdTable(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_topic";
            }

            @Override
            public int getVersion() {
                return 16;
            }
        };
        // topicTable and topicTaskTable are built here but added to allTables only after
        // questionTable, so initAll and the notifications reach them later than their creation
        // order suggests.
        topicTaskTable = new PrefIdTable(MainDbHelper.getInstance()) {

            @Override
            public String getTableName() {
                return "table_topic_task";
            }

            @Override
            public int getVersion() {
                return 16;
            }
        };
        // These six tables are also added after questionTable. The two statistics tables share one
        // class and differ only in the table name passed in.
        paperTable = new PaperTable(MainDbHelper.getInstance());
        paperUserMetaTable = new PaperUserMetaTable(MainDbHelper.getInstance());
        commentEventTable = new CommentEventTable(MainDbHelper.getInstance());
        commentTable = new CommentTable(MainDbHelper.getInstance());
        dayExerciseStatisticsTable = new ExerciseStatisticsTable(MainDbHelper.getInstance(), "day_exercise_statistics");
        weekExerciseStatisticsTable = new ExerciseStatisticsTable(MainDbHelper.getInstance(), "week_exercise_statistics");

        // These tables take no helper argument; EvaluationTable and QuestionTable call
        // MainDbHelper.getInstance() in their own constructors.
        questionInfoTable = new QuestionInfoTable();
        allTables.add(questionInfoTable);
        keypointQuestionIdsTable = new KeypointQuestionIdsTable();
        allTables.add(keypointQuestionIdsTable);
        browseProgressTable = new BrowseProgressTable();
        allTables.add(browseProgressTable);
        exerciseTable = new ExerciseTable();
        allTables.add(exerciseTable);
        collectTable = new CollectTable();
        allTables.add(collectTable);
        noteTable = new NoteTable();
        allTables.add(noteTable);
        userAnswerTable = new UserAnswerTable();
        allTables.add(userAnswerTable);
        questionTable = new QuestionTable();
        allTables.add(questionTable);
        // Registers the tables built earlier, placing them between questionTable and
        // exerciseLocalDataTable in list order.
        allTables.add(topicTable);
        allTables.add(topicTaskTable);
        allTables.add(paperTable);
        allTables.add(paperUserMetaTable);
        allTables.add(commentEventTable);
        allTables.add(commentTable);
        allTables.add(dayExerciseStatisticsTable);
        allTables.add(weekExerciseStatisticsTable);

        exerciseLocalDataTable = new ExerciseLocalDataTable();
        allTables.add(exerciseLocalDataTable);
        exerciseReportTable = new ExerciseReportTable();
        allTables.add(exerciseReportTable);

        markedQuestionDataTable = new MarkedQuestionTable();
        allTables.add(markedQuestionDataTable);
        markedQuestionStateTable = new MarkedQuestionStateTable();
        allTables.add(markedQuestionStateTable);
        textTable = new TextTable();
        allTables.add(textTable);
        evaluationTable = new EvaluationTable();
        allTables.add(evaluationTable);
    }


    public static SvgTableBase getSvgTable() {
        return svgTable;
    }

    public static OfflineResourceTableBase getOfflineResourceTable() {
        return offlineResourceTable;
    }

    public static CommonSyncTableBase getCommonSyncTable() {
        return commonSyncTable;
    }

    public static PrefIdTable getUserIdSyncTable() {
        return userIdSyncTable;
    }

    public static PrefIdTable getPrefBulletinTable() {
        return prefBulletinTable;
    }

    public static SyncDataTable getUserSyncDataTable() {
        return userSyncDataTable;
    }

    public static SolutionTable getSyncStatusTable() {
        return syncStatusTable;
    }

    public static PrefIdTable getTopicTable() {
        return topicTable;
    }

    public static PrefIdTable getTopicTaskTable() {
        return topicTaskTable;
    }

    public static PaperTable getPaperTable() {
        return paperTable;
    }

    public static PaperUserMetaTable getPaperUserMetaTable() {
        return paperUserMetaTable;
    }

    public static CommentEventTable getCommentEventTable() {
        return commentEventTable;
    }

    public static CommentTable getCommentTable() {
        return commentTable;
    }

    /**
     * true selects the day table and false the week table.
     */
    public static ExerciseStatisticsTable getExerciseStatisticsTable(boolean day) {
        return day ? dayExerciseStatisticsTable : weekExerciseStatisticsTable;
    }

    public static QuestionInfoTable getQuestionInfoTable() {
        return questionInfoTable;
    }

    public static KeypointQuestionIdsTable getKeypointQuestionIdsTable() {
        return keypointQuestionIdsTable;
    }

    public static BrowseProgressTable getBrowseProgressTable() {
        return browseProgressTable;
    }

    public static ExerciseTable getExerciseTable() {
        return exerciseTable;
    }

    public static CollectTable getCollectTable() {
        return collectTable;
    }

    public static NoteTable getNoteTable() {
        return noteTable;
    }

    public static UserAnswerTable getUserAnswerTable() {
        return userAnswerTable;
    }

    public static QuestionTable getQuestionTable() {
        return questionTable;
    }

    public static ExerciseLocalDataTable getExerciseLocalDataTable() {
        return exerciseLocalDataTable;
    }

    public static ExerciseReportTable getExerciseReportTable() {
        return exerciseReportTable;
    }

    public static MarkedQuestionTable getMarkedQuestionDataTable() {
        return markedQuestionDataTable;
    }

    public static MarkedQuestionStateTable getMarkedQuestionStateTable() {
        return markedQuestionStateTable;
    }

    public static TextTable getTextTable() {
        return textTable;
    }

    public static EvaluationTable getEvaluationTable() {
        return evaluationTable;
    }


    /**
     * Returns the live list itself, not a copy, so anything a caller adds or removes changes what
     * initAll and every notification visit.
     */
    public static List<Table> getAllTables() {
        return allTables;
    }

    /**
     * Calls createTable on each registered table in registration order.
     */
    public static void initAll() {
        // There is no try block around createTable, so an exception from one table ends the loop
        // and later tables in the list are not created.
        for (Table table : allTables) {
            table.createTable();
        }
    }

    public static void evictKeypointTree(int courseId) {
        // Builds a CourseKeypointCache for the course and clears it; no table in allTables is
        // touched.
        new CourseKeypointCache(courseId).clear();
    }

    public static void notifyUserChanged(final boolean deleteAll, final int[] deleteByUserIds) {
        for (Table table : allTables) {
            if (!(table instanceof IdListDeletable)) {
                continue;
            }
            // deleteAll takes precedence and calls deleteAll on each IdListDeletable table.
            // Otherwise the ids go to deleteByIds, unless ArrayUtils.isEmpty reports the array
            // empty, in which case nothing is called. For example, false with {3, 5} calls
            // deleteByIds({3, 5}) on each such table.
            if (deleteAll) {
                ((IdListDeletable) table).deleteAll();
            } else if (!ArrayUtils.isEmpty(deleteByUserIds)) {
                ((IdListDeletable) table).deleteByIds(deleteByUserIds);
            }
        }
    }

    public static void notifyPaperChanged(int userId, final boolean deleteAll, final int[] deleteByCourseIds) {
        for (Table table : allTables) {
            if (!(table instanceof CourseScopedTable)) {
                continue;
            }
            // With deleteAll set, only userId reaches deleteByCourseId and the id array is
            // ignored. Otherwise userId and the array go to deleteByCourseAndKeypointIds, skipped
            // when ArrayUtils.isEmpty reports the array empty.
            if (deleteAll) {
                ((CourseScopedTable) table).deleteByCourseId(userId);
            } else if (!ArrayUtils.isEmpty(deleteByCourseIds)) {
                ((CourseScopedTable) table).deleteByCourseAndKeypointIds(userId, deleteByCourseIds);
            }
        }
    }

    public static void notifyCourseCleared(int catId) {
        // Passes catId unchanged to clearByCourseId on each CourseIdClearable table.
        for (Table table : allTables) {
            if (!(table instanceof CourseIdClearable)) {
                continue;
            }
            ((CourseIdClearable) table).clearByCourseId(catId);
        }
    }

    public static void notifyUserScopedCleared(int userId) {
        // Reaches each UserScopedTable, including the day and week statistics tables and
        // PaperUserMetaTable, each of which deletes every row with that userId.
        for (Table table : allTables) {
            if (!(table instanceof UserScopedTable)) {
                continue;
            }
            ((UserScopedTable) table).deleteByUserId3(userId);
        }
    }

    public static void notifyUserDataCleared(int userId) {
        // Dispatches to UserDataClearable tables. clearAllUserData below uses the same set of
        // tables but calls clearAll with no user.
        for (Table table : allTables) {
            if (!(table instanceof UserDataClearable)) {
                continue;
            }
            ((UserDataClearable) table).clearByUserId(userId);
        }
    }

    public static void clearAllUserData() {
        for (Table table : allTables) {
            if (!(table instanceof UserDataClearable)) {
                continue;
            }
            ((UserDataClearable) table).clearAll();
        }
    }

    public static void notifyKeypointDeleted(int userId) {
        // The userId argument is what deleteById receives on each KeypointScopedTable.
        for (Table table : allTables) {
            if (!(table instanceof KeypointScopedTable)) {
                continue;
            }
            ((KeypointScopedTable) table).deleteById(userId);
        }
    }

    public static void notifyUserDeleted(int userId, boolean deleteAll) {
        // Every UserIdClearable table, PaperTable among them, deletes by user id whatever
        // deleteAll is. The flag only decides whether the keypoint-tree sync event is broadcast
        // afterwards.
        for (Table table : allTables) {
            if (!(table instanceof UserIdClearable)) {
                continue;
            }
            ((UserIdClearable) table).deleteByUserId(userId);
        }
        // Sent only after the loop has run every deletion.
        if (deleteAll) {
            ResourceSyncManager.getInstance().broadcast("sync.user.keypoint.tree");
        }
    }

    public static void notifyKeyDeleted(int paperId, boolean deleteAll) {
        // Same shape as notifyUserDeleted but for KeyScopedTable. Each such table gets
        // deleteByKey(paperId), and deleteAll only controls the broadcast.
        for (Table table : allTables) {
            if (!(table instanceof KeyScopedTable)) {
                continue;
            }
            ((KeyScopedTable) table).deleteByKey(paperId);
        }
        if (deleteAll) {
            ResourceSyncManager.getInstance().broadcast("sync.user.keypoint.tree");
        }
    }

    public static void notifyKeysDeleted(int userId, int paperId) {
        // Calls deleteByKeys with both ids on each KeyScopedTable and, unlike notifyKeyDeleted,
        // broadcasts nothing.
        for (Table table : allTables) {
            if (!(table instanceof KeyScopedTable)) {
                continue;
            }
            ((KeyScopedTable) table).deleteByKeys(userId, paperId);
        }
    }

}
