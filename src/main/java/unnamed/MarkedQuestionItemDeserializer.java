/*
 * Lets Gson read MarkedQuestionBaseItem as its concrete class. The object's integer "type" is
 * mapped through ItemType, and the JSON is parsed as a MaterialItem, a NoteItem or, by default, a
 * QuestionItem.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.markedquestion.data.QuestionItem;

import java.lang.reflect.Type;

/**
 * Picks the marked item's class by its "type" (ItemType): question, material or note.
 */
public final class MarkedQuestionItemDeserializer implements JsonDeserializer<MarkedQuestionBaseItem> {

    @Override
    public MarkedQuestionBaseItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            // A missing "type" member or a non-number value throws a runtime exception, which is
            // rethrown below as a JsonParseException.
            int itemType = json.getAsJsonObject().get("type").getAsInt();
            switch (MarkedQuestionBaseItem.ItemType.fromValue(itemType)) {
                case MATERIAL:
                    return JsonParser.fromJson(json, MaterialItem.class);
                case NOTE:
                    return JsonParser.fromJson(json, NoteItem.class);
                // Any type other than material or note is read as a question.
                default:
                    return JsonParser.fromJson(json, QuestionItem.class);
            }
        } catch (RuntimeException e) {
            // Wrapping keeps every failure a JsonParseException, the kind Gson callers handle,
            // with the cause attached.
            throw new JsonParseException(e);
        }
    }
}
