/*
 * List adapter that shows keypoint tree entries, one row per entry, with the entry's name and its
 * description. The base adapter calls createView to make a row and bindView to fill it for a
 * position. getResourceId supplies an id to the base. The setting activity is kept in a field for
 * other code in the package.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.practice.GaoZhongCourseBookSettingActivity;
import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;

import info.app.practice.R;

public final class KeypointTreeSelectAdapter extends BaseListAdapter<GaoZhongKeypointTreeInfo>
{
    final GaoZhongCourseBookSettingActivity settingActivity;
    
    public KeypointTreeSelectAdapter(final GaoZhongCourseBookSettingActivity settingActivity, final Context context) {
        super(context);
        this.settingActivity = settingActivity;
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return (View)new KeypointTreeSelectItemView(this.context);
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.view_course_keypoint_tree_select_item;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        // The cast holds because createView makes every row as a KeypointTreeSelectItemView.
        final KeypointTreeSelectItemView keypointTreeSelectItemView = (KeypointTreeSelectItemView)view;
        final GaoZhongKeypointTreeInfo gaoZhongKeypointTreeInfo = this.getItem(n);
        keypointTreeSelectItemView.nameText.setText((CharSequence)gaoZhongKeypointTreeInfo.getName());
        // The description is passed together with "(" and ")" as the text around it.
        keypointTreeSelectItemView.descriptionText.setWrappedText("(", gaoZhongKeypointTreeInfo.getDescription(), ")");
    }
}
