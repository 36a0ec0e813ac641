/*
 * Holds the single helper for the network database file; its tables come from NetworkTables, and
 * onUpgrade does nothing on a version change.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class NetworkDbHelper extends DbHelper {

    private NetworkDbHelper() {
        super(DB_NAME, DB_VERSION);
    }
    
    private static volatile NetworkDbHelper instance;
    
    public static NetworkDbHelper getInstance() {
        // Double-checked locking: volatile publication plus a recheck under the class lock yields
        // exactly one instance.
        if (instance == null) {
            synchronized (NetworkDbHelper.class) {
                if (instance == null) {
                    instance = new NetworkDbHelper();
                }
            }
        }
        return instance;
    }
    
    @Override
    public final List<Table> getTables() {
        return NetworkTables.getTables();
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    private static final String DB_NAME = "db_fb_network";
    private static final int DB_VERSION = 1;
}
