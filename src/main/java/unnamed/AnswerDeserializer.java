/*
 * Turns a JSON answer object into the matching Answer subclass, chosen by the integer in its
 * "type" member. Gson calls deserialize, which hands the element to createAnswer;
 * JsonParser.fromJson then parses the element as the chosen class.
 */
package unnamed;

import com.vallenix.android.s.data.question.ImageAnswer;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.Answer$UnknownTypeAnswer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.CompositionAnswer;
import com.vallenix.android.uni.data.question.ErrorCorrectionAnswer;
import com.vallenix.android.uni.data.question.RichTextAnswer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AnswerDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The declared type and the context are unused, so the same lookup runs whatever field
        // type Gson is filling.
        return createAnswer(jsonElement);
    }

    // Picks the answer subclass by its "type" code
    private static Answer createAnswer(JsonElement jsonElement) {
        try {
            // If "type" is absent, get returns null and getAsInt throws; the catch below turns
            // that into a JsonParseException.
            int type = jsonElement.getAsJsonObject().get("type").getAsInt();
            // Codes 201, 203, 202, 206, 205 and 207 map to choice, rich text, blank filling, error
            // correction, image and composition answers; ImageAnswer comes from a different
            // package than the rest. Any other code yields Answer$UnknownTypeAnswer.
            return type == 201 ? JsonParser.fromJson(jsonElement, ChoiceAnswer.class) : type == 203 ? JsonParser.fromJson(jsonElement, RichTextAnswer.class) : type == 202 ? JsonParser.fromJson(jsonElement, BlankFillingAnswer.class) : type == 206 ? JsonParser.fromJson(jsonElement, ErrorCorrectionAnswer.class) : type == 205 ? JsonParser.fromJson(jsonElement, ImageAnswer.class) : type == 207 ? JsonParser.fromJson(jsonElement, CompositionAnswer.class) : JsonParser.fromJson(jsonElement, Answer$UnknownTypeAnswer.class);
        } catch (Throwable th) {
            // Wrapping Throwable means callers only ever see JsonParseException from this
            // deserializer.
            throw new JsonParseException(th);
        }
    }
}
