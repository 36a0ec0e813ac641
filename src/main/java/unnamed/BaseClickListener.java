/*
 * Click listener that calls finish on the Activity it holds as its context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A cancel button: closes the screen it belongs to.
 */
public class BaseClickListener implements View.OnClickListener {
    protected final Context context;

    public BaseClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null context or one that is not an Activity fails this check, so the click then does
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
