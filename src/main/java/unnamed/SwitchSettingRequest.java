/*
 * SwitchApi request for the setting numbered n. It reports no cache and no switch JSON, and its
 * isLocalSwitch answer is the enabled flag given at construction.
 */
package unnamed;

import com.google.gson.JsonObject;

final class SwitchSettingRequest extends SwitchApi
{
    final SwitchSettingUpdater updater;
    final boolean enabled;
    
    SwitchSettingRequest(final SwitchSettingUpdater updater, final int n, final boolean enabled) {
        super(n);
        this.updater = updater;
        this.enabled = enabled;
    }
    
    @Override
    public final Object loadCache() {
        return null;
    }
    
    @Override
    public final JsonObject getSwitchJson() {
        return null;
    }
    
    @Override
    public final boolean isLocalSwitch() {
        return this.enabled;
    }
}
