/*
 * Keeps each user's collect state and notes for questions, reading through the SharedDataCache
 * memory cache and the per-user collect and note tables. Collect changes go to the server through
 * the add and remove callbacks, which write the result back with saveCollect. Sync uses
 * getCollects and saveCollects, which fill the memory cache from the database. Notes are read and
 * written only through the note table, keyed by the user id from getUserId.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Collect;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import java.util.List;

public class CollectCache extends UserScopedManager {

    private CollectCache()
    {
    }

    public static CollectCache getInstance()
    {
        // Lazily creates the single instance with double-checked locking. The field is volatile,
        // so other threads see a fully constructed object.
        if (instance == null) {
            synchronized (ExerciseRepository.class) {
                if (instance == null) {
                    instance = new CollectCache();
                }
            }
        }
        return instance;
    }

    public final void addCollect(BaseActivity activity, int phaseId, int subjectId, int questionId)
    {
        // The success toast is shown up front whenever the network is available, before the
        // request's outcome is known. A failure later posts a separate failure toast.
        if (NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(activity.getString(R.string.collect_succeeded), true);
        }
        // questionId is passed twice: once to AddCollectApi, and once as the id the callback
        // writes back into the cache.
        new AddCollectCallback(this, phaseId, subjectId, questionId, questionId, activity).call((TaskCallback) null);
    }

    public final void removeCollect(BaseActivity activity, int phaseId, int subjectId, int questionId)
    {
        if (NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(activity.getString(R.string.uncollect_succeeded), true);
        }
        new RemoveCollectCallback(this, phaseId, subjectId, questionId, questionId, activity).call((TaskCallback) null);
    }

    /**
     * Returns the collect states of the given questions from the memory cache, falling back to the database;
     * null if any of them is unknown.
     */
    public final Collect[] getCollects(List<Integer> questionIds)
    {
        List<CacheResult<Collect>> cacheResults = SharedDataCache.getInstance().collectCache.get(questionIds.toArray(new Integer[0]));
        Collect collects[] = new Collect[questionIds.size()];
        boolean allFound = false;
        // The memory cache counts as complete only if it returned one result per id and each one
        // is a hit with a value. Otherwise allFound stays false and the database is consulted.
        if (cacheResults.size() == questionIds.size())
        {
            allFound = true;
            for (int i = 0; i < cacheResults.size(); i++)
            {
                CacheResult cacheResult = cacheResults.get(i);
                collects[i] = (Collect) cacheResult.value;
                if (!cacheResult.hit || cacheResult.value == null)
                {
                    allFound = false;
                    break;
                }
            }
        }
        if (!allFound)
        {
            CollectTable collectTable = TableRegistry.getCollectTable();
            int userId = getUserId();
            Collect storedCollects[];
            if (CollectionUtils.isEmpty(questionIds))
            {
                storedCollects = new Collect[0];
            } else
            {
                // The id list is formatted into the SQL text; only the user id is bound as a
                // parameter.
                List rows = collectTable.queryList("SELECT json FROM table_collect WHERE userId=? AND questionId IN " + IdListFormatter.format(questionIds), new CollectRowMapper((byte) 0), new Object[] {
                    Integer.valueOf(userId)
                });
                // Sized to questionIds so index k lines up with collects[k].
                storedCollects = new Collect[questionIds.size()];
                ListArrayFiller.fill(rows, questionIds, storedCollects, new CollectIdExtractor(collectTable));
            }
            // Entries already filled from memory are kept, and database rows only fill the gaps;
            // those rows are also copied into the memory cache. The result is null if any id has
            // no stored row, even if memory had it.
            allFound = true;
            for (int k = 0; k < storedCollects.length; k++)
            {
                if (storedCollects[k] == null)
                {
                    allFound = false;
                } else
                if (collects[k] == null)
                {
                    SharedDataCache.getInstance().putCollect(storedCollects[k].getQuestionId(), storedCollects[k]);
                    collects[k] = storedCollects[k];
                }
            }
        }
        return allFound ? collects : null;
    }

    public final boolean isCollected(int questionId)
    {
        // On a memory miss, this falls back to one database row for this user and question; a row
        // found there is cached for next time. A missing row counts as not collected.
        Collect collect = SharedDataCache.getInstance().collectCache.get(Integer.valueOf(questionId)).value;
        if (collect == null)
        {
            CollectTable collectTable = TableRegistry.getCollectTable();
            int userId = getUserId();
            collect = collectTable.queryOne(collectTable.selectColumnsWhere("json", CollectTable.equalsClause(new String[] {
                "userId", "questionId"
            })), new CollectRowMapper((byte) 0), new Object[] {
                Integer.valueOf(userId), Integer.valueOf(questionId)
            });
            if (collect != null)
            {
                SharedDataCache.getInstance().putCollect(questionId, collect);
            }
        }
        return collect != null && collect.isCollect();
    }

    public final void saveCollects(Collect collects[])
    {
        // The memory cache is updated first, then all rows are written inside one table
        // transaction.
        for (Collect collect : collects)
        {
            SharedDataCache.getInstance().putCollect(collect.getQuestionId(), collect);
        }
        CollectTable collectTable = TableRegistry.getCollectTable();
        int userId = getUserId();
        collectTable.beginTransaction2();
        for (Collect collect : collects)
        {
            collectTable.saveCollect(userId, collect);
        }
        collectTable.endTransaction2();
    }

    public final void saveCollect(int questionId, boolean isCollect)
    {
        // Replaces both the memory entry and this user's database row; the request callbacks use
        // it to record the final state.
        Collect collect = new Collect(questionId, isCollect);
        SharedDataCache.getInstance().putCollect(collect.getQuestionId(), collect);
        TableRegistry.getCollectTable().saveCollect(getUserId(), collect);
    }

    public final Note getNote(int questionId)
    {
        NoteTable noteTable = TableRegistry.getNoteTable();
        int userId = getUserId();
        return noteTable.queryOne(noteTable.selectColumnsWhere("json", NoteTable.equalsClause(new String[] {
            "userId", "questionId"
        })), noteTable.noteMapper, new Object[] {
            Integer.valueOf(userId), Integer.valueOf(questionId)
        });
    }

    public final Note[] getNotes(List<Integer> questionIds)
    {
        NoteTable noteTable = TableRegistry.getNoteTable();
        int userId = getUserId();
        Note notes[];
        // As in getCollects, the array is sized to questionIds so each slot lines up with its id,
        // and an empty id list yields an empty array.
        if (CollectionUtils.isEmpty(questionIds))
        {
            notes = new Note[0];
        } else
        {
            // The user id is bound, and the id list is appended as SQL text.
            List rows = noteTable.queryList(noteTable.selectColumnsWhere("json", NoteTable.equalsClause(new String[] {
                "userId"
            })) + "AND questionId IN " + IdListFormatter.format(questionIds), noteTable.noteMapper, new Object[] {
                Integer.valueOf(userId)
            });
            notes = new Note[questionIds.size()];
            ListArrayFiller.fill(rows, questionIds, notes, new NoteIdExtractor(noteTable));
        }
        return notes;
    }

    public static void saveNote(Note note)
    {
        TableRegistry.getNoteTable().saveNote(note);
    }

    public final void saveNotes(List<Integer> questions, List<Note> notes)
    {
        // notes is read by the same index as questions, so it must be at least as long. A null
        // entry stores an empty note for that question instead.
        for (int i = 0; i < questions.size(); i++) {
            if (notes.get(i) != null) {
                Note note = notes.get(i);
                TableRegistry.getNoteTable().saveNote(note);
            } else {
                saveEmptyNote(questions.get(i).intValue());
            }
        }
    }

    public final void saveEmptyNote(int questionId) {
        Note note = Note.emptyNote(questionId, this.getUserId());
        TableRegistry.getNoteTable().saveNote(note);
    }

    private static volatile CollectCache instance;
}
