/*
 * Wraps SQLiteOpenHelper so that a subclass names its tables, and their CREATE statements run when
 * the database file is first created. It also provides the query and exec helpers that Table
 * delegates to. queryList and queryOne open a cursor, map rows through a CursorReader and close
 * the cursor in a finally block. A row whose mapping throws is logged and dropped instead of
 * failing the query, and exec logs SQL errors instead of throwing them.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.android.common.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class DbHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = "FbDbHelper";

    public DbHelper(String name, int version) {
        super(BaseApplication.getContext(), name, null, version);
    }

    protected abstract List<Table> getTables();

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.log(LOG_TAG);
        // SQLiteOpenHelper calls this only when the database file does not yet exist, so a table
        // added to getTables later is not created by this loop on an existing file.
        for (Table table : getTables()) {
            String createTableSql = table.createTableSql();
            Logger.log(LOG_TAG);
            db.execSQL(createTableSql);
        }
    }

    public final <T> List<T> queryList(String sql, CursorReader<T> cursorReader, String[] args) {
        SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sQLiteDatabase.rawQuery(sql, args);
            ArrayList<T> arrayList = new ArrayList<T>();
            // A row whose reader throws or returns null is skipped, so the list can be shorter
            // than the row count; no rows give an empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T t = null;
                    try {
                        t = cursorReader.read(cursor);
                    }
                    catch (Exception e) {
                        Logger.log(LOG_TAG, "fail to map row", e);
                        t = null;
                    }
                    if (t == null) continue;
                    arrayList.add(t);
                }
            }
            return arrayList;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final <T> T queryOne(String sql, CursorReader<T> cursorReader, String[] args) {
        SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sQLiteDatabase.rawQuery(sql, args);
            T t = null;
            if (cursor != null) {
                t = null;
                // Only the first row is mapped. Null comes back both for no rows and for a failed
                // mapping, and the caller cannot tell the two apart.
                if (cursor.moveToFirst()) {
                    try {
                        t = cursorReader.read(cursor);
                    }
                    catch (Exception e) {
                        Logger.log(LOG_TAG, "fail to map row", e);
                        t = null;
                    }
                }
            }
            return t;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * String.valueOf turns each value into text, so (5, "a") becomes {"5", "a"}, and a null
     * element becomes the text null rather than SQL NULL. An empty array gives null, which
     * rawQuery takes as no bind arguments.
     */
    static String[] toArgStrings(Object ... args) {
        String[] argStrings;
        if (ArrayUtils.isEmpty(args)) {
            argStrings = null;
        } else {
            argStrings = new String[args.length];
            for (int i = 0; i < argStrings.length; ++i) {
                argStrings[i] = String.valueOf(args[i]);
            }
        }
        return argStrings;
    }

    public final int queryInt(String sql, Object ... args) {
        return this.queryIntRaw(sql, DbHelper.toArgStrings(args));
    }

    private int queryIntRaw(String sql, String[] args) {
        SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sQLiteDatabase.rawQuery(sql, args);
            // -1 stands for no row, so a stored -1 looks the same as an empty result.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return -1;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void execArgs(String sql, Object ... args) {
        this.exec(sql, DbHelper.toArgStrings(args));
    }

    public final void exec(String sql, String[] args) {
        SQLiteDatabase sQLiteDatabase = this.getWritableDatabase();
        try {
            if (ArrayUtils.isEmpty(args)) {
                sQLiteDatabase.execSQL(sql);
            } else {
                sQLiteDatabase.execSQL(sql, args);
            }
        }
        catch (Exception e) {
            Logger.log(this, "", e);
        }
    }
}
