/*
 * Fetches gray-release version info and reacts to resource sync entries whose key names a product
 * under the gray client-version path. handle matches the key and runs the request only for product
 * 111, and only when the entry's value differs from the one stored under that key in the common
 * sync table. parseResult and saveCache are the hooks that turn the reply into VersionInfo and
 * store it in UniPrefStore. After a non-null result the entry value is recorded and
 * AppController.handleVersionInfo runs.
 */
package unnamed;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GrayVersionInfoApi extends ObjectRequest implements SyncEntryHandler
{
    /**
     * Group 1 is the product id, so /system/gray-client-version/products/111 gives 111; (\d*) can
     * match empty, and handle checks for that before parsing.
     */
    private static final Pattern versionPathPattern = Pattern.compile("/system/gray-client-version/products/(\\d*)");

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, VersionInfo.class);
    }

    @Override
    protected final void saveCache(Object result) {
        // The cast expects the VersionInfo that parseResult produced; any other object throws
        // ClassCastException.
        final VersionInfo versionInfo = (VersionInfo)result;
        UniPrefStore.getInstance();
        UniPrefStore.setGrayVersionInfo(versionInfo);
    }

    public GrayVersionInfoApi() {
        super(BaseApiUrls.getLatestGrayAppsUrl(), new GrayVersionParams());
    }

    @Override
    public final Pattern getPattern() {
        return versionPathPattern;
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry resourceSyncEntry) {
        try {
            final String key = resourceSyncEntry.getKey();
            final String value = resourceSyncEntry.getValue();
            final Matcher matcher = GrayVersionInfoApi.versionPathPattern.matcher(key);
            if (!matcher.matches()) {
                return;
            }
            final String group = matcher.group(1);
            if (StringUtils2.isEmpty(group)) {
                return;
            }
            // The group holds only digits, but a run too long for int makes parseInt throw, and
            // the outer catch passes that on unchanged.
            final int productId = Integer.parseInt(group);
            NetworkState.ensureLoaded();
            // A sync that repeats an already stored value costs no request.
            if (111 == productId && !value.equals(UniPrefStore.getString(TableRegistry.getCommonSyncTable(), resourceSyncEntry.getKey()))) {
                try {
                    final TaskRegistry taskRegistry = null;
                    // A null result counts as failure; the catch below logs it and replaces it
                    // with a generic ResourceSyncException.
                    if (this.execute(taskRegistry) == null) {
                        throw new ResourceSyncException("GrayVersionInfo is null");
                    }
                    // The value is stored only after a successful fetch, so after a failure the
                    // next identical entry still differs and is handled again.
                    UniPrefStore.putString2(TableRegistry.getCommonSyncTable(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
                    AppController.getInstance();
                    AppController.handleVersionInfo();
                }
                catch (Exception ex) {
                    Logger.error(this, "", ex);
                    throw new ResourceSyncException("GetGrayVersionInfoApi failed");
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves handle as it is without being declared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final String getApiName() {
        return "GetGrayVersionInfoApi";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
