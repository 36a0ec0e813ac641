/*
 * Stores homework comment events as JSON beside a hasNew flag, one row per user, group and
 * homework id. saveEvent turns an event into the five column values in definition order and passes
 * them to replaceRow. saveEvents does the same for a list inside one transaction. The two public
 * readers turn a cursor row back into a user id or an event, so the query feeding them must select
 * the expected columns first.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.homework.CommentEvent;

import java.util.List;

public final class CommentEventTable
        extends Table {

    /**
     * Each entry is column name, SQL type and constraint. This order fixes the order of the values
     * that saveEvent hands to replaceRow.
     */
    private static final String[][] columnDefinitions = {
            {
                    "userId", "INTEGER", "NOT NULL"
            },
            {
                    "groupId", "INTEGER", "NOT NULL"
            },
            {
                    "homeworkId", "INTEGER", "NOT NULL"
            },
            {
                    "json", "TEXT", "NOT NULL"
            },
            {
                    "hasNew", "INTEGER", "NOT NULL"
            },
    };
    private static final String[] columnNames = new String[columnDefinitions.length];
    /**
     * Rows are keyed by the triple of user, group and homework id.
     */
    private static final String[] keyColumns = {
            "userId", "groupId", "homeworkId"
    };
    public CursorReader<Integer> userIdReader = new CursorReader<Integer>() {
        @Override
        public Integer read(Cursor cursor) {
            return cursor.getInt(0);
        }
    };
    /**
     * Expects json in column 0 and hasNew in column 1. An empty JSON string yields null. hasNew
     * becomes true only for a stored 1, so 0 or any other number reads as false.
     */
    public CursorReader<CommentEvent> commentEventReader = new CursorReader<CommentEvent>() {
        @Override
        public CommentEvent read(Cursor cursor) {
            CommentEvent commentEvent;
            String jsonString = cursor.getString(0);
            if (StringUtils2.isEmpty(jsonString)) {
                commentEvent = null;
            } else {
                commentEvent = JsonParser.parseJson(jsonString, CommentEvent.class);
                commentEvent.setHasNew(cursor.getInt(1) == 1);
            }
            return commentEvent;
        }
    };

    static {
        // Copies the first field of each definition, giving userId, groupId, homeworkId, json,
        // hasNew.
        for (int i = 0; i < columnDefinitions.length; i++) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    @Override
    public String getTableName() {
        return "table_homework_comment_event";
    }

    @Override
    public int getVersion() {
        return 12;
    }

    @Override
    protected String[][] getColumnDefs() {
        return columnDefinitions;
    }

    @Override
    protected String[] getPrimaryKey() {
        return keyColumns;
    }

    @Override
    protected String[] getColumns() {
        return columnNames;
    }

    public CommentEventTable(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

    public void saveEvent(int userId, CommentEvent commentEvent) {
        replaceRow(userId, commentEvent.getGroupId(),
                commentEvent.getHomeworkId(), commentEvent.writeJson(),
                commentEvent.isHasNew() ? 1 : 0);
    }

    public void saveEvents(int userId, List<CommentEvent> commentEventList) {
        beginTransaction2();
        for (CommentEvent commentEvent : commentEventList) {
            // Null entries are skipped because saveEvent reads fields from the event it is given.
            if (commentEvent == null) {
                continue;
            }
            saveEvent(userId, commentEvent);
        }
        endTransaction2();
    }
}
