package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the soup order that a user's prefs keep: the line indexes, in the order shown.
 */
public class SoupIdsTypeToken extends TypeToken<List<Integer>> {
    public SoupIdsTypeToken(LearningPrefs prefs) {
    }
}
