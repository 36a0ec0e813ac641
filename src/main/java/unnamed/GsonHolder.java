/*
 * Holds the single Gson shared across the app, rebuilding it from every registered deserializer
 * each time one is added.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one Gson the app parses and prints with; registered deserializers rebuild it.
 */
public final class GsonHolder {

    /**
     * A LinkedHashMap keeps registration order, and registering a class again replaces its
     * deserializer.
     */
    private static final Map<Class<?>, JsonDeserializer<?>> deserializers = new LinkedHashMap<Class<?>, JsonDeserializer<?>>();

    /**
     * Static fields start in source order, so the map above exists before build() reads it.
     * Volatile lets readers see a rebuilt Gson without taking the lock.
     */
    private static volatile Gson gson = build();

    private GsonHolder() {
    }

    private static Gson build() {
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Class<?>, JsonDeserializer<?>> entry : deserializers.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        return builder.create();
    }

    public static Gson getGson() {
        return gson;
    }

    static synchronized void register(Class<?> cls, JsonDeserializer<?> deserializer) {
        deserializers.put(cls, deserializer);
        gson = build();
    }
}
