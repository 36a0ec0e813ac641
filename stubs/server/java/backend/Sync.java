// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Resource-sync entries: a key's value changes (to its new time) whenever the data behind it changes. */
final class Sync {
    private Sync() {
    }

    /** Marks a shared key as changed now. */
    static void touch(State st, String key) {
        touch(st, 0, key);
    }

    /** Marks a key as changed now for one user (0: for everybody). */
    static void touch(State st, int userId, String key) {
        JsonArray entries = st.list("syncEntries");
        long now = System.currentTimeMillis();
        for (JsonObject o : Backend.objs(entries)) {
            if (key.equals(Backend.s(o, "key")) && Backend.i(o, "userId") == userId) {
                o.addProperty("value", String.valueOf(now));
                o.addProperty("ts", now);
                return;
            }
        }
        entries.add(Backend.obj("key", key, "value", String.valueOf(now), "ts", now, "userId", userId));
    }

    /** Entries changed after the cursor, for everybody or for this user, in time order. */
    static JsonArray since(State st, int userId, long cursor) {
        JsonArray out = new JsonArray();
        minVersions(st);
        st.list("syncEntries").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> Backend.l(o, "ts") > cursor && (Backend.i(o, "userId") == 0 || Backend.i(o, "userId") == userId))
                .sorted((x, y) -> Long.compare(Backend.l(x, "ts"), Backend.l(y, "ts")))
                .forEach(o -> out.add(Backend.obj("key", Backend.s(o, "key"), "value", Backend.s(o, "value"), "ts", Backend.l(o, "ts"))));
        return out;
    }

    /** A product's minimum version key carries the version itself, and changes when the server's data does. */
    private static synchronized void minVersions(State st) {
        for (JsonObject o : Backend.objs(st.list("syncEntries"))) {
            String key = Backend.s(o, "key");
            JsonObject app = key.startsWith("/system/min-version/products/")
                    ? Backend.o(Backend.o(st.db, "latestApps"), key.substring(key.lastIndexOf('/') + 1)) : null;
            if (app != null && !Backend.s(app, "minVersion").equals(Backend.s(o, "value"))) {
                o.addProperty("value", Backend.s(app, "minVersion"));
                o.addProperty("ts", System.currentTimeMillis());
            }
        }
    }
}
