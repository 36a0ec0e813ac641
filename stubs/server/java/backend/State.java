// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** The in-memory data: the seed's collections (JSON arrays of objects with an "id"), sessions, codes. */
public final class State {
    static final String SESSION_COOKIE = "sess";
    static final String PERSISTENT_COOKIE = "persistent";

    public final JsonObject db;
    final File home;
    final SecureRandom random = new SecureRandom();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Integer> persistents = new HashMap<>();
    /** Phone number to the last SMS code sent and the time it was sent. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** Uploaded images by id. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    State(JsonObject seed, File home) {
        this.db = seed;
        this.home = home;
        // the shared data every client syncs once at first
        for (String key : new String[] {"/tarzan/subjects", "/tarzan/course-config", "/tarzan/papers",
            "/system/client-version/products/111", "/system/client-version/products/311", "/system/gray-client-version/products/111",
            "/system/min-version/products/111", "/system/switch/phases/1", "/system/switch/phases/2",
            "/im/banner/phases/1", "/im/banner/phases/2", "/im/splash/phases/1", "/im/splash/phases/2"}) {
            Sync.touch(this, key);
        }
    }

    /** A collection of the seed (created empty when absent). */
    JsonArray list(String name) {
        return Backend.a(db, name);
    }

    JsonObject find(String collection, long id) {
        for (JsonObject o : Backend.objs(list(collection))) {
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** The object with that id, or a 404. */
    JsonObject get(String collection, long id) {
        JsonObject o = find(collection, id);
        if (o == null) {
            throw new Backend.Http(404, collection + " " + id + " not found");
        }
        return o;
    }

    /** A new id for a collection: one more than the largest there. */
    synchronized long nextId(String collection) {
        long max = counters.getOrDefault(collection, 0L);
        for (JsonObject o : Backend.objs(list(collection))) {
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsLong());
            }
        }
        counters.put(collection, max + 1);
        return max + 1;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The last SMS code sent to the phone, as its owner reads it (null when none). */
    public String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    JsonObject sessionUser(String sess) {
        Integer id = sessions.get(sess);
        return id == null ? null : find("accounts", id);
    }

    JsonObject accountByPhone(String phone) {
        return accountBy("phone", phone);
    }

    JsonObject accountBy(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : Backend.objs(list("accounts"))) {
            if (value.equalsIgnoreCase(Backend.s(o, key))) {
                return o;
            }
        }
        return null;
    }
}
