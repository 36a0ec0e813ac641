package unnamed;

/**
 * The local data tables as a whole: prepared once a user has a phase, emptied of user data when
 * an old install's cache can no longer be read.
 */
public class DataCacheManager {

    public static void initCache() {
        TableRegistry.initAll();
    }

    public static void clearCache() {
        TableRegistry.clearAllUserData();
    }
}
