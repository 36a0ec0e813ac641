package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.vallenix.android.s.markedquestion.data.NoteAccessory;

import java.lang.reflect.Type;

/**
 * Reads a note accessory field by field, with a Gson of its own so it does not call itself.
 */
public final class NoteAccessoryDeserializer implements JsonDeserializer<NoteAccessory> {

    private static final Gson plainGson = new Gson();

    @Override
    public NoteAccessory deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return plainGson.fromJson(json, NoteAccessory.class);
    }
}
