/*
 * Process-wide SQLite helper that hands every registered table to the DbHelper base class. On a
 * schema upgrade it drops and re-creates only the tables whose version is newer than the old
 * schema. The single instance is built lazily with double-checked locking, so every caller shares
 * one helper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class MainDbHelper extends DbHelper
{
    /**
     * volatile lets a thread that skips the lock still see a fully constructed helper once the
     * first null check fails.
     */
    private static volatile MainDbHelper instance;

    public static MainDbHelper getInstance()
    {
        if(instance==null)
        {
            synchronized(MainDbHelper.class)
            {
                if(instance==null)
                {
                    instance = new MainDbHelper();
                }
            }
        }
        return instance;
    }

    private MainDbHelper()
    {
        // Passes the database name and schema version 17 to the base class.
        super("db_zensazo", 17);
    }

    // Drops and re-creates every table whose version lies in (oldVersion, newVersion].
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        (new StringBuilder("on upgrade ")).append(oldVersion).append(" \u2197 ").append(newVersion);
        Logger.debug(this);
        for(Table table: TableRegistry.getAllTables())
        {
            // With oldVersion 15 and newVersion 17, tables at version 16 or 17 are rebuilt, while
            // a table at version 15 or below keeps its rows.
            if(table.getVersion()>oldVersion && table.getVersion()<=newVersion)
            {
                long l = System.currentTimeMillis();
                String sql = String.format("DROP TABLE IF EXISTS %s", new Object[] {
                        table.getTableName()
                });
                sqLiteDatabase.execSQL(sql);
                String.format("drop %s cost %d: %s", new Object[] {
                        table.getTableName(), Long.valueOf(System.currentTimeMillis() - l), sql
                });
                Logger.debug("UniDbHelper");
                // The table is dropped first, so its create SQL runs against a clean slate and it
                // comes back empty; any earlier rows are lost.
                sqLiteDatabase.execSQL(table.createTableSql());
                (new StringBuilder("re-create ")).append(table.getTableName());
                Logger.debug("UniDbHelper");
            }
        }
    }

    @Override
    protected final List<Table> getTables()
    {
        return TableRegistry.getAllTables();
    }
}
