/*
 * Keeps one JSON config under the "nologin.switch" pref key and reads a salt value from it.
 * setConfig with null removes the key; otherwise it stores the JSON text with a synchronous
 * commit. getConfig returns null when the key is absent or its text fails to parse. getSalt falls
 * back to "salt" when there is no config or no salt entry.
 */
package unnamed;

import com.google.gson.JsonObject;

public class NoLoginSwitch {

    private static final String KEY_NOLOGIN_SWITCH = "nologin.switch";

    public static JsonObject getConfig() {
        JsonObject nologinSwitch = null;
        String value = UniPrefStore.getInstance().getPrefs().getString(KEY_NOLOGIN_SWITCH, null);
        if (value != null) {
            try {
                nologinSwitch = JsonParser.parse(value);
            } catch (Exception e) {
            }
        }
        return nologinSwitch;
    }

    public static void setConfig(JsonObject nologinSwitch) {
        if (nologinSwitch == null) {
            UniPrefStore.getInstance().getPrefs().edit().remove(KEY_NOLOGIN_SWITCH).commit();
        } else {
            UniPrefStore.getInstance().getPrefs().edit().putString(KEY_NOLOGIN_SWITCH, nologinSwitch.toString()).commit();
        }
    }

    public static String getSalt() {
        String salt = "salt";
        JsonObject config = getConfig();
        if (null != config) {
            try {
                if (config.has("salt")) {
                    salt = config.get("salt").getAsString();
                }
            } catch (Exception e) {
                Logger.error(NoLoginSwitch.class, "", e);
            }
        }
        return salt;
    }

}
