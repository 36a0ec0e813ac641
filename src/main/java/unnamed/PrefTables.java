/*
 * Declares the five tables of the preferences database, all bound to the PrefDbHelper singleton,
 * and collects them in the list PrefDbHelper.onCreate creates. Four are CommonSyncTableBase
 * instances that differ in table name and constructor argument; one is a PrefIdTable of per-id
 * entries. Each getter returns the same static instance every time, so callers share one table
 * object and, for the PrefIdTable, one editor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PrefTables {

    public static CommonSyncTableBase getCommonTable() {
        return commonTable;
    }
    
    public static CommonSyncTableBase getSettingTable() {
        return settingTable;
    }

    /**
     * Typed as PrefIdTable so that callers reach edit and the typed getters.
     */
    public static PrefIdTable getUserIdTable() {
        return userIdTable;
    }
    
    public static CommonSyncTableBase getUserTable() {
        return userTable;
    }
    
    public static CommonSyncTableBase getMemcacheTable() {
        return memcacheTable;
    }
    
    /**
     * Each call returns the same ArrayList, which onCreate iterates.
     */
    public static List<Table> getTables() {
        return tables;
    }

    /*******************************************************************************************************************
    * fields
    ********************************************************************************************************************/
    /** common table */
    private static CommonSyncTableBase commonTable = new CommonSyncTableBase(PrefDbHelper.getInstance(), 0) {
        @Override
        public final String getTableName() {
            return "table_pref_common";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };
    
    /** user tables */
    private static PrefIdTable userIdTable = new PrefIdTable(PrefDbHelper.getInstance()) {
        @Override
        public final String getTableName() {
            return "table_pref_user_id";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };
    private static CommonSyncTableBase userTable = new CommonSyncTableBase(PrefDbHelper.getInstance(), 1) {
        @Override
        public final String getTableName() {
            return "table_pref_user";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };

    private static CommonSyncTableBase settingTable = new CommonSyncTableBase(PrefDbHelper.getInstance(), 1) {
        @Override
        public final String getTableName() {
            return "table_pref_setting";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };
    
    private static CommonSyncTableBase memcacheTable = new CommonSyncTableBase(PrefDbHelper.getInstance(), 1) {
        
        @Override
        public final String getTableName() {
            return "table_pref_memcache";
        }
        
        @Override
        public final int getVersion() {
            return 1;
        }
    };
    
    /** table list */
    private static List<Table> tables = new ArrayList<Table>();
    
    /*******************************************************************************************************************
    * static
    ********************************************************************************************************************/

    static {
        // Runs after all the field initializers above, as static initializers run in textual
        // order. The add order here is the order in which onCreate issues the CREATE statements.
        tables.add(commonTable);
        tables.add(userIdTable);
        tables.add(userTable);
        tables.add(settingTable);
        tables.add(memcacheTable);
    }
    
}
