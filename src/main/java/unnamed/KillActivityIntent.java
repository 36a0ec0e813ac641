/*
 * An IntentWrapper either wrapping an existing Intent or built from "kill.activity" with an
 * "activity" extra. That extra holds a class's simple name, so same-named classes in different
 * packages give equal extras.
 */
package unnamed;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;

public final class KillActivityIntent extends IntentWrapper {
    public KillActivityIntent(Intent intent) {
        super(intent);
    }

    private KillActivityIntent(String name) {
        super("kill.activity");
        this.intent.putExtra("activity", name);
    }

    public KillActivityIntent(Class<? extends FbActivity> clazz) {
        this(clazz.getSimpleName());
    }
}
