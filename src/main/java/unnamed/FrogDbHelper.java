/*
 * Holds the single helper for the frog database file; FrogTables lists its tables and onUpgrade is
 * empty.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class FrogDbHelper extends DbHelper {

    // singleton
    private FrogDbHelper() {
        super(DB_NAME, DB_VERSION);
    }
    
    private static volatile FrogDbHelper instance;
    
    public static FrogDbHelper getInstance() {
        // The volatile field lets this unlocked check see a fully built helper, and the recheck
        // under the class lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (FrogDbHelper.class) {
                if (instance == null) {
                    instance = new FrogDbHelper();
                }
            }
        }
        return instance;
    }
    
    @Override
    public final List<Table> getTables() {
        return FrogTables.getTables();
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    private static final String DB_NAME = "db_fb_frog";
    private static final int DB_VERSION = 1;
}
