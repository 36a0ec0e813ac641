/*
 * Holds per-phase feature switch JSON, fetched from the phase switch URL and kept in
 * FeatureSwitch, or in NoLoginSwitch when isLocalSwitch returns true. parseResult keeps the raw
 * JsonObject, and loadCache and saveCache go through getSwitchJson and storeSwitchJson. As a sync
 * handler it watches keys under /system/switch/phases/. When an entry's value changes, it fetches
 * that phase's switches with a one-off subclass, marks the update tip as shown, broadcasts
 * sync.promotions and records the new value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SwitchApi extends ObjectRequest implements SyncEntryHandler, CacheableApi
{
    /**
     * Group 1 is the phase id, so /system/switch/phases/3 gives phase 3; (\d*) can match empty,
     * and handle skips that case.
     */
    private static final Pattern switchPathPattern = Pattern.compile("/system/switch/phases/(\\d*)");
    /**
     * Selects the FeatureSwitch slot; it stays 0 for the no-argument constructor.
     */
    private int phaseId;

    @Override
    protected Object parseResult(final JsonObject jsonObject) {
        // The raw object is kept, so the cache hooks deal in the same JsonObject type that
        // getSwitchJson returns.
        return jsonObject;
    }

    @Override
    public Object loadCache() {
        return this.getSwitchJson();
    }

    @Override
    public void saveCache(final Object o) {
        this.storeSwitchJson((JsonObject)o);
    }

    public SwitchApi() {
        // Builds an instance with no URL and phaseId 0; handle creates its own phase-specific
        // instance for each fetch.
        super(null, null);
    }

    @Override
    public final Pattern getPattern() {
        return SwitchApi.switchPathPattern;
    }

    @Override
    public final void handle(final long cursorTime, final int userId, final ResourceSyncEntry resourceSyncEntry) {
        try {
            final String key = resourceSyncEntry.getKey();
            final String value = resourceSyncEntry.getValue();

            final Matcher matcher = SwitchApi.switchPathPattern.matcher(key);
            if (matcher.matches()) {
                final String group = matcher.group(1);
                if (!StringUtils2.isEmpty(group)) {
                    // A digit run too long for int makes parseInt throw, and the outer catch
                    // passes that on unchanged.
                    final int phaseId = Integer.parseInt(group);
                    // Work starts only when the value differs from the one stored under the same
                    // key in the user-id sync table.
                    if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey()))) {
                        try {
                            // loadCache and getSwitchJson return null here, so no cached copy is
                            // offered for this refresh. saveCache still stores the fetched JSON
                            // under this phase.
                            final SwitchApi switchApi = new SwitchApi(phaseId) {
                                @Override
                                protected final Object parseResult(final JsonObject jsonObject) {
                                    return jsonObject;
                                }

                                @Override
                                public final Object loadCache() {
                                    return null;
                                }

                                @Override
                                public final void saveCache(final Object o) {
                                    super.storeSwitchJson((JsonObject)o);
                                }

                                @Override
                                public final JsonObject getSwitchJson() {
                                    return null;
                                }
                            };
                            final TaskRegistry taskRegistry = null;
                            // The result is not checked; only an exception counts as failure.
                            switchApi.execute(taskRegistry);
                        }
                        catch (Exception ex) {
                            // The message carries the phase id, as in "switch update failed: 3",
                            // and the throw skips the tip, broadcast and store below, so the entry
                            // stays unrecorded.
                            throw new ResourceSyncException("switch update failed: " + phaseId, ex);
                        }
                        GroupBulletinStore.getInstance();
                        GroupBulletinStore.setUpdateTipShown(Boolean.valueOf(true));
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.broadcast("sync.promotions");
                        // Recorded last, so only a refresh that completed marks the value as
                        // handled.
                        UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public SwitchApi(final int phaseId) {
        super(BaseApiUrls.getSwitchPhaseUrl(phaseId), null);
        this.phaseId = phaseId;
    }
    
    public JsonObject getSwitchJson() {
        // Local switches come from NoLoginSwitch whatever phaseId holds.
        if (this.isLocalSwitch()) {
            return NoLoginSwitch.getConfig();
        }
        return FeatureSwitch.getConfigByKey(this.phaseId);
    }
    
    public final void storeSwitchJson(final JsonObject jsonObject) {
        // Uses the same branch as getSwitchJson, so a save and a later load use the same store.
        if (this.isLocalSwitch()) {
            NoLoginSwitch.setConfig(jsonObject);
        }
        else {
            FeatureSwitch.saveConfig(jsonObject, this.phaseId);
        }
    }
    
    public boolean isLocalSwitch() {
        // Always false here, so FeatureSwitch is used unless a subclass overrides this.
        return false;
    }
    
    @Override
    protected final String getApiName() {
        return "GetSwitchApi";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
