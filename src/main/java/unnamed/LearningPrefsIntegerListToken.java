/*
 * Gson TypeToken subclass that captures the List<Integer> generic type for JSON conversion and
 * keeps a reference to a LearningPrefs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LearningPrefsIntegerListToken extends TypeToken<List<Integer>>
{
    final LearningPrefs owner;

    public LearningPrefsIntegerListToken(final LearningPrefs owner) {
        this.owner = owner;
    }
}
