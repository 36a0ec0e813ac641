package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type the soup order is written to a user's prefs as (read back through SoupIdsTypeToken).
 */
public class SoupIdsSerializer extends TypeToken<List<Integer>> {
    public SoupIdsSerializer(LearningPrefs prefs) {
    }
}
