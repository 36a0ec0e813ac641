/*
 * Forwards each parse and fromJson call to JsonParser's package-level read, so every failure comes
 * back as the same JsonException. The toJson calls serialise through the same shared Gson, either
 * via JsonParser or, for a TypeReference, by calling GsonHolder directly.
 */
package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * A second entry to JsonParser's reading and writing, with the same rules.
 */
public final class JsonListParser {

    private JsonListParser() {
    }

    public static <T> T parse(String json, Class<T> cls) {
        return JsonParser.read(json, cls);
    }

    public static <T> T parse(JsonElement json, Class<T> cls) {
        return JsonParser.read(json, cls);
    }

    public static <T> T parse(String json, TypeToken<?> token) {
        // Only the token's Type is used; the declared T is not checked against it. A mismatched T
        // fails later with a ClassCastException at the caller.
        return JsonParser.read(json, token.getType());
    }

    public static <T> T parseTyped(JsonElement json, TypeToken<?> token) {
        return JsonParser.read(json, token.getType());
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonParser.read(json, cls);
    }

    public static <T> T fromJsonOfType(String json, TypeToken<?> token) {
        return JsonParser.read(json, token.getType());
    }

    /**
     * Jackson's TypeReference supplies only its Type, which Gson then reads.
     */
    public static <T> T fromJson(String json, TypeReference<?> ref) {
        return JsonParser.read(json, ref.getType());
    }

    public static String toJson(Object src) {
        return JsonParser.toJson(src);
    }

    public static String toJson(Object src, TypeToken<?> token) {
        return JsonParser.toJson(src, token);
    }

    public static String toJson(Object src, TypeReference<?> ref) {
        // Unlike the parse methods, nothing here wraps Gson's runtime exceptions.
        return GsonHolder.getGson().toJson(src, ref.getType());
    }
}
