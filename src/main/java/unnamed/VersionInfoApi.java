/*
 * Fetches client version info for a project and product, and reacts to resource sync entries on
 * the client-version path. handle parses the product id from the key and acts only for products
 * 111 and 311, and only when the entry's value differs from the one stored in the common sync
 * table. Product 111 re-runs this request and then calls AppController.handleVersionInfo; product
 * 311 runs TutorVersionStore and then starts SyncTaskHelper. In both branches any failure is
 * logged and turned into a ResourceSyncException. storeVersionInfo saves the parsed VersionInfo
 * and the check time.
 */
package unnamed;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionInfoApi extends ObjectRequest implements SyncEntryHandler, AppApi
{
    /**
     * /system/client-version/products/311 gives group 311; handle skips an empty group.
     */
    private static final Pattern versionPathPattern = Pattern.compile("/system/client-version/products/(\\d*)");
    /**
     * Set in the static block to the path for product 111.
     */
    public static final String VERSION_PATH;
    /**
     * What the version info's cache key reads while none is kept.
     */
    public static final String defaultValue = null;

    @Override
    protected final Object parseResult(final JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, VersionInfo.class);
    }

    @Override
    protected void saveCache(final Object o) {
        // Delegates to storeVersionInfo, which subclasses may override to change where the result
        // goes.
        this.storeVersionInfo((VersionInfo)o);
    }

    @Override
    public final Pattern getPattern() {
        return VersionInfoApi.versionPathPattern;
    }

    @Override
    public final void handle(final long cursorTime, final int userId, final ResourceSyncEntry resourceSyncEntry) {
        try {
            final String key = resourceSyncEntry.getKey();
            final String value = resourceSyncEntry.getValue();
            final Matcher matcher = VersionInfoApi.versionPathPattern.matcher(key);
            if (matcher.matches()) {
                final String group = matcher.group(1);
                if (!StringUtils2.isEmpty(group)) {
                    // A digit run too long for int makes parseInt throw, and the outer catch
                    // passes that on unchanged.
                    final int productId = Integer.parseInt(group);
                    NetworkState.ensureLoaded();
                    if (111 == productId) {
                        // The last seen value for this exact key is compared, so a repeated value
                        // triggers no request.
                        if (!value.equals(UniPrefStore.getString(getPreferences(), resourceSyncEntry.getKey()))) {
                            try {
                                final TaskRegistry taskRegistry = null;
                                // A null result counts as failure; the catch logs it and throws a
                                // generic ResourceSyncException instead.
                                if (this.execute(taskRegistry) == null) {
                                    throw new ResourceSyncException("VersionInfo is null");
                                }
                                // Stored only after a non-null result, so after a failure the old
                                // value stays and an identical later entry is handled again.
                                UniPrefStore.putString2(getPreferences(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
                                AppController.getInstance();
                                AppController.handleVersionInfo();
                                return;
                            }
                            catch (Exception ex) {
                                Logger.error(this, "", ex);
                                throw new ResourceSyncException("GetVersionInfoApi failed");
                            }
                        }
                    }
                    else {
                        if (311 == productId) {
                            if (!value.equals(UniPrefStore.getString(getPreferences(), resourceSyncEntry.getKey()))) {
                                try {
                                    final TaskRegistry taskRegistry2 = null;
                                    // Unlike product 111, the result is not checked here; only an
                                    // exception counts as failure.
                                    new TutorVersionStore().execute(taskRegistry2);
                                    UniPrefStore.putString2(getPreferences(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
                                    // This runs after the value is stored, so if start throws, the
                                    // failure is logged and rethrown while the value stays
                                    // recorded.
                                    SyncTaskHelper.getInstance().start(false);
                                }
                                catch (Exception ex) {
                                    Logger.error(this, "", ex);
                                    throw new ResourceSyncException("GetVersionInfoApi(tutor) failed");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Both branches of handle read and write their last seen values through this table.
     */
    public static CommonSyncTableBase getPreferences() {
        return TableRegistry.getCommonSyncTable();
    }

    public VersionInfoApi() {
        // Defaults to project 1 and product 111, the product that handle refreshes through this
        // request.
        this(1, 111);
        NetworkState.ensureLoaded();
        NetworkState.ensureLoaded();
    }

    public VersionInfoApi(int projectId, int productId) {
        super(BaseApiUrls.getLatestAppsUrl(), new ProjectProductParams(projectId, productId));
    }
    
    static {
        final StringBuilder sb = new StringBuilder("/system/client-version/products/");
        NetworkState.ensureLoaded();
        // Builds /system/client-version/products/111 once, when the class loads.
        VERSION_PATH = sb.append(111).toString();
    }

    protected void storeVersionInfo(VersionInfo versionInfo) {
        UniPrefStore.getInstance();
        UniPrefStore.saveVersionInfo(versionInfo);
        UniPrefStore.getInstance();
        final long currentTimeMillis = System.currentTimeMillis();
        // The check time is saved as epoch milliseconds under last.time.check.client.version, only
        // after the version info itself.
        AppVersionStore.getPrefs().edit().putLong("last.time.check.client.version", currentTimeMillis)
                .commit();
    }

    /**
     * Where storeVersionInfo keeps the version info (see AppVersionStore).
     */
    public static String getCacheKey() {
        return "version.info";
    }

    @Override
    protected final String getApiName() {
        return "GetVersionInfoApi";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
