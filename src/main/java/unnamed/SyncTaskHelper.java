package unnamed;

public final class SyncTaskHelper extends SyncTaskHelperBase {
    private static SyncTaskHelperBase instance;

    public static SyncTaskHelperBase getInstance() {
        if (instance == null) {
            synchronized (SyncTaskHelperBase.class) {
                instance = new SyncTaskHelper();
            }
        }
        return instance;
    }

    @Override
    protected SyncTaskBase createTask() {
        return new SyncTask();
    }
}
