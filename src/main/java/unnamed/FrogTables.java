/*
 * Builds the single FrogTable on the FrogDbHelper singleton, plus the list FrogDbHelper.onCreate
 * walks to create tables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FrogTables {
    
    public static FrogTable getFrogTable() {
        return frogTable;
    }
    
    public static List<Table> getTables() {
        return tables;
    }
    
    private static FrogTable frogTable = new FrogTable(FrogDbHelper.getInstance());
    
    private static List<Table> tables = new ArrayList<Table>();
    static {
        tables.add(frogTable);
    }
}
