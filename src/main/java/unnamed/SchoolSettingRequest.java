/*
 * School suggestion request tied to the school setting screen. onStart, after the base start,
 * hides the tip and the outside result, replaces the adapter's rows with the loading view,
 * refreshes the adapter and makes the list visible. onFailed shows the loading row again after the
 * base failure handling.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.activity.misc.SchoolSettingActivity;

public class SchoolSettingRequest extends SchoolSuggestApi {

    final SchoolSettingActivity activity;

    public SchoolSettingRequest(SchoolSettingActivity activity, int cityId, String name, byte ignored) {
        this(activity, cityId, name);
    }

    private SchoolSettingRequest(SchoolSettingActivity activity, int cityId, String name) {
        super(cityId, name);
        this.activity = activity;
    }

    @Override
    protected final void onStart() {
        super.onStart();

        SchoolSettingActivity.hideTipLabel(activity);
        SchoolSettingActivity.hideResultFromOutside(activity);
        SchoolSettingActivity.getAdapter(activity).clearItems();
        // Items are cleared before the loading view is added, so after this step that view is the
        // list's only row.
        SchoolSettingActivity.getAdapter(activity).addExtraView(SchoolSettingActivity.getLoadingView(activity));
        SchoolSettingActivity.getAdapter(activity).notifyDataSetChanged();
        SchoolSettingActivity.getListView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onFailed(ApiException e) {
        super.onFailed(e);
        SchoolSettingActivity.showLoadingRow(activity);
    }
}
