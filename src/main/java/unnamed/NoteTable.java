/*
 * Maps table_note, where each Note is stored as JSON next to its own id, user id and question id,
 * keyed by user and question. The constructor builds a public CursorReader that finds the json
 * column by name and parses it into a Note. That reader returns null after logging a
 * JsonException. saveNote writes a full row from a Note's getters, and clearByUserId removes one
 * user's notes.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.s.markedquestion.data.Note;

public final class NoteTable extends BaseTable implements UserDataClearable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;
    /**
     * Reads json by column name, so it works with any query that includes that column, whatever
     * its position.
     */
    public CursorReader<Note> noteMapper;
    private CursorReader<Integer> intMapper;

    static {
        // json is the only column without NOT NULL. id is not in the key, so rows are unique by
        // user and question alone.
        COLUMN_DEFS = new String[][]{{"id", "INTEGER", "NOT NULL"}, {"userId", "INTEGER", "NOT NULL"}, {"questionId", "INTEGER", "NOT NULL"}, {"json", "TEXT", ""}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"userId", "questionId"};
    }

    public NoteTable() {
        super(MainDbHelper.getInstance(), 0);
        this.noteMapper = new CursorReader<Note>() {
            @Override
            public final Note read(Cursor cursor) {
                String string = cursor.getString(cursor.getColumnIndex("json"));
                try {
                    return JsonListParser.parse(string, Note.class);
                } catch (JsonException e) {
                    Logger.error("NoteTable", "", e);
                    return null;
                }
            }
        };
        this.intMapper = new CursorReader<Integer>() {
            @Override
            public final Integer read(Cursor cursor) {
                return Integer.valueOf(cursor.getInt(0));
            }
        };
    }

    @Override
    public final String getTableName() {
        return "table_note";
    }

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    protected final String[][] getColumnDefs() {
        return COLUMN_DEFS;
    }

    @Override
    protected final String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected final String[] getPrimaryKey() {
        return PRIMARY_KEY;
    }

    @Override
    public final void clearByUserId(int userId) {
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }

    @Override
    public final void clearAll() {
    }

    public final void saveNote(Note note) {
        // Values follow the COLUMN_DEFS order: note id, user id, question id, then the JSON.
        replaceRow(Integer.valueOf(note.getId()), Integer.valueOf(note.getUserId()), Integer.valueOf(note.getQuestionId()), note.writeJson());
    }
}
