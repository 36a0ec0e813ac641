/*
 * Reads per-phase feature switches from a JSON string kept in UniPrefStore, under a key built from
 * the phase's switch URL. saveConfig stores that JSON. getConfig picks the phase of the current
 * user info from UserLogic, so the switches follow whichever user info is loaded. A switch counts
 * as on only when its value is exactly the string "on". A missing config, a missing key or an
 * unreadable value reads as off, and getSalt then falls back to "salt".
 */
package unnamed;

import com.google.gson.JsonObject;

public class FeatureSwitch extends UserScopedManager {

    private static JsonObject getConfig() {
        return getConfigByKey(UserLogic.getInstance().getPhaseId2());
    }

    /**
     * Returns null when nothing is stored for the phase. Phase 0, which getPhaseId2 gives when no
     * user info is loaded, still builds a key and is looked up like any other phase.
     */
    public static JsonObject getConfigByKey(int phaseId) {
        JsonObject config = null;
        String configString = UniPrefStore.getInstance().getString(
                UniPrefStore.getSharedPrefs(), ApiUrls.getSwitchPhaseUrl(phaseId));
        if (StringUtils.isNotEmpty(configString)) {
            config = JsonParser.parse(configString);
        }
        return config;
    }

    public static void saveConfig(JsonObject jsonObject, int phaseId) {
        String configString = jsonObject.toString();
        UniPrefStore.getInstance().putString(
                UniPrefStore.getSharedPrefs(), ApiUrls.getSwitchPhaseUrl(phaseId), configString);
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
                Logger.error(FeatureSwitch.class, "", e);
            }
        }
        return salt;
    }

    public static boolean isQuestionFeedbackOn() {
        return isSwitchOn("questionFeedback");
    }

    public static boolean isGatedLaunch() {
        return isSwitchOn("gatedLaunch");
    }

    public static boolean isTutorSilent() {
        return isSwitchOn("tutorSilent");
    }

    public static boolean isHttpDns() {
        return isSwitchOn("httpDns");
    }

    /**
     * The comparison is exact, so "off" or "ON" both read as off. A value that throws when read as
     * a string is logged and also reads as off.
     */
    public static boolean isSwitchOn(String switchName) {
        boolean isOn = false;
        JsonObject config = getConfig();
        if (null != config) {
            try {
                if (config.has(switchName)) {
                    isOn = "on".equals(config.get(switchName).getAsString());
                }
            } catch (Exception e) {
                Logger.error(FeatureSwitch.class, "", e);
            }
        }
        return isOn;
    }
}
