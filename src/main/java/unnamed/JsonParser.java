/*
 * Wraps the shared Gson from GsonHolder behind many static entry points. Almost all of them end in
 * one of three package-level helpers. read turns text or a tree into the requested Type; readTree
 * parses text into a JsonElement; both rethrow any runtime failure as JsonException. parse and
 * parseArray add a check on the top-level shape. toJson writes with the same Gson, and
 * registerDeserializer hands an adapter to GsonHolder for that shared instance.
 */
package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.exception.JsonException;

import java.lang.reflect.Type;

/**
 * Reads and writes JSON with the shared Gson (GsonHolder). Any parse failure is a JsonException.
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * Both getters return the instance held by GsonHolder.
     */
    public static Gson getInstance() {
        return GsonHolder.getGson();
    }

    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static void registerDeserializer(Class<?> cls, JsonDeserializer<?> deserializer) {
        GsonHolder.register(cls, deserializer);
    }

    /**
     * Gson's JsonSyntaxException, JsonIOException and IllegalStateException are all
     * RuntimeExceptions, so each becomes a JsonException. Null text gives null rather than an
     * exception.
     */
    static <T> T read(String json, Type type) {
        try {
            return GsonHolder.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Same rules as the text version, applied to an already parsed tree.
     */
    static <T> T read(JsonElement json, Type type) {
        try {
            return GsonHolder.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Malformed text makes parseString throw JsonSyntaxException, which also surfaces as
     * JsonException.
     */
    static JsonElement readTree(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new JsonException(e);
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T fromJson(JsonElement json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T fromJson(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T fromJson(JsonElement json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T fromJson(String json, TypeReference<?> ref) {
        return read(json, ref.getType());
    }

    public static <T> T fromJsonString(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T fromJsonType(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T fromJsonObject(JsonElement json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T fromJsonList(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T fromJsonMap(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    /**
     * The text as a JSON object.
     */
    public static JsonObject parse(String json) {
        // Valid JSON that is not an object, such as "[1]" or "3", is rejected here with the text
        // in the message.
        JsonElement element = readTree(json);
        if (!element.isJsonObject()) {
            throw new JsonException("not a json object: " + json);
        }
        return element.getAsJsonObject();
    }

    public static <T> T parse(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parse(JsonElement json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parse(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T parseAs(JsonElement json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parseAs(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static JsonObject parseObject(String json) {
        return parse(json);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parseObject(JsonElement json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parseJson(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T parseJsonValue(String json, Class<T> cls) {
        return read(json, cls);
    }

    /**
     * The class alone decides the result type, so any JSON Gson can map to it is accepted, not
     * only arrays.
     */
    public static <T> T parseJsonArray(String json, Class<T> cls) {
        return read(json, cls);
    }

    /**
     * For example, "{}" is valid JSON but fails here with JsonException.
     */
    public static JsonArray parseArray(String json) {
        JsonElement element = readTree(json);
        if (!element.isJsonArray()) {
            throw new JsonException("not a json array: " + json);
        }
        return element.getAsJsonArray();
    }

    public static <T> T parseArray(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T parseMap(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T parseMap(JsonElement json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T parseWithType(JsonElement json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static <T> T parseList(String json, TypeToken<?> token) {
        return read(json, token.getType());
    }

    public static String toJson(Object src) {
        return GsonHolder.getGson().toJson(src);
    }

    /**
     * The token's Type guides serialisation where the runtime class of src has lost its generic
     * element type.
     */
    public static String toJson(Object src, TypeToken<?> token) {
        return GsonHolder.getGson().toJson(src, token.getType());
    }

    public static String toJsonString(Object src, TypeToken<?> token) {
        return toJson(src, token);
    }
}
