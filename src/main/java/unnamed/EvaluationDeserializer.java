/*
 * Gson deserializer that picks the concrete Evaluation class from the integer "type" field: 65
 * yields CompositionEvaluation, and any other value yields UnknownTypeEvaluation.
 */
package unnamed;

import com.vallenix.android.s.data.question.CompositionEvaluation;
import com.vallenix.android.s.data.question.Evaluation;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class EvaluationDeserializer implements JsonDeserializer
{
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        return parseEvaluation(jsonElement);
    }

    private static Evaluation parseEvaluation(final JsonElement jsonElement) {
        // A non-object element, or a missing or non-numeric type, throws inside the try and is
        // rethrown as JsonParseException, which Gson reports as a parse failure.
        try {
            return (jsonElement.getAsJsonObject().get("type").getAsInt() == 65) ? JsonParser.fromJson(jsonElement, CompositionEvaluation.class) : JsonParser.fromJson(jsonElement, Evaluation.UnknownTypeEvaluation.class);
        }
        catch (Throwable t) {
            throw new JsonParseException(t);
        }
    }
}
