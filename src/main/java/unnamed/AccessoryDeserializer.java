/*
 * Turns a JSON accessory object into the matching Accessory subclass, chosen by the integer in its
 * "type" member. Gson calls deserialize, which hands the element to createAccessory; the chosen
 * class is then parsed by JsonParser.fromJson.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Accessory$UnknownTypeAccessory;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.solution.LabelContentAccessory;
import com.vallenix.android.uni.data.question.solution.TranslationAccessory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AccessoryDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The target type and context are ignored; the class is decided only from the element's
        // own "type" code.
        return createAccessory(jsonElement);
    }

    // Picks the accessory subclass by its "type" code
    private static Accessory createAccessory(JsonElement jsonElement) {
        try {
            // A missing "type" member makes get return null, and a non-object element makes
            // getAsJsonObject throw; either failure is caught below.
            int type = jsonElement.getAsJsonObject().get("type").getAsInt();
            // Codes 101, 102, 181, 151 and 185 each map to one class; any other code, for example
            // 999, falls through to Accessory$UnknownTypeAccessory instead of failing.
            return type == 101 ? JsonParser.fromJson(jsonElement, OptionAccessory.class) : type == 102 ? JsonParser.fromJson(jsonElement, RichOptionAccessory.class) : type == 181 ? JsonParser.fromJson(jsonElement, LabelContentAccessory.class) : type == 151 ? JsonParser.fromJson(jsonElement, TranslationAccessory.class) : type == 185 ? JsonParser.fromJson(jsonElement, AudioAccessory.class) : JsonParser.fromJson(jsonElement, Accessory$UnknownTypeAccessory.class);
        } catch (Throwable th) {
            // Every failure, including runtime errors from parsing, reaches Gson as a
            // JsonParseException with the cause kept.
            throw new JsonParseException(th);
        }
    }
}
