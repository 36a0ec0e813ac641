package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.data.DataWithExpiration;

/**
 * Reads data stored as DataWithExpiration JSON.
 */
public final class ExpiringCache {

    private ExpiringCache() {
    }

    /**
     * The stored data, or null when there is none, it cannot be read, or it is older than maxAge
     * ms (a negative maxAge never expires).
     */
    public static <T> T get(String json, long maxAge, TypeToken<?> typeToken) {
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        DataWithExpiration<T> stored;
        try {
            stored = JsonParser.fromJson(json, typeToken);
        } catch (RuntimeException e) {
            Logger.debug("ExpiringCache", "", e);
            return null;
        }
        if (stored == null || maxAge >= 0 && System.currentTimeMillis() - stored.getTime() > maxAge) {
            return null;
        }
        return stored.getData();
    }
}
