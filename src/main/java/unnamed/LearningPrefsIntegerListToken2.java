package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass is what makes the TypeToken capture List<Integer> for reflection.
 */
public final class LearningPrefsIntegerListToken2 extends TypeToken<List<Integer>>
{
    final LearningPrefs owner;

    public LearningPrefsIntegerListToken2(final LearningPrefs owner) {
        this.owner = owner;
    }
}
