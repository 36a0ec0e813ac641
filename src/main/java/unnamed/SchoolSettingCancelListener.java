/*
 * Click listener for the cancel action on the school setting screen. After the base onClick runs,
 * it logs a "cancel" event for the activity's page through FrogTracker.logEventDeferrable.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.s.activity.misc.SchoolSettingActivity;

public final class SchoolSettingCancelListener extends BaseClickListener {

    final SchoolSettingActivity activity;

    public SchoolSettingCancelListener(SchoolSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        FrogTracker.getInstance().logEventDeferrable(activity.getFrogPage(), "cancel", false);
    }
}
