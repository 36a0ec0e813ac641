/*
 * Declares the cookie table of the network database and registers it in the list that
 * NetworkDbHelper.onCreate creates tables from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NetworkTables {

    private static CommonSyncTableBase cookieTable = new CommonSyncTableBase(NetworkDbHelper.getInstance(), 1) {
        
        @Override
        public final String getTableName() {
            return "table_cookie";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };
    
    public static CommonSyncTableBase getCookieTable() {
        return cookieTable;
    }
    
    public static List<Table> getTables() {
        return tables;
    }
    
    /**
     * Static initializers run in textual order, so cookieTable is built before the block below
     * adds it.
     */
    private static List<Table> tables = new ArrayList<Table>();
    static {
        tables.add(cookieTable);
    }
    
}
