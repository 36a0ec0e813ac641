package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Parent of Navigator, which holds the screen-starting helpers.
 */
public abstract class NavigatorBase {

    public static void startActivityClass(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }
}
