package unnamed;

/**
 * When this process started, taken when the class is first used at application start.
 */
public final class AppStartInfo {

    private static final AppStartInfo instance = new AppStartInfo();

    public final long startTime = System.currentTimeMillis();

    private AppStartInfo() {
    }

    public static AppStartInfo getInstance() {
        return instance;
    }
}
