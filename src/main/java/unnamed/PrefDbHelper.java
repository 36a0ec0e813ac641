/*
 * Holds the single helper for the preferences database file, whose five tables come from
 * PrefTables; onUpgrade is empty.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class PrefDbHelper extends DbHelper {

    // singleton
    private PrefDbHelper() {
        super(DB_NAME, DB_VERSION);
    }
    
    private static volatile PrefDbHelper instance;
    
    public static PrefDbHelper getInstance() {
        // The volatile field and the recheck inside the lock keep concurrent first calls from
        // creating two helpers.
        if (instance == null) {
            synchronized (PrefDbHelper.class) {
                if (instance == null) {
                    instance = new PrefDbHelper();
                }
            }
        }
        return instance;
    }
    
    @Override
    public final List<Table> getTables() {
        return PrefTables.getTables();
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    private static final String DB_NAME = "db_fb_pref";
    private static final int DB_VERSION = 1;

}
