/*
 * Shows each course with its selected count in an inflated row. createView stores a
 * KeypointSettingViewHolder as the row tag. bindView reads it, sets the course name and the count
 * through the optional_keypoint_selected_count string, then themes both texts and puts a
 * right-arrow drawable on the count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public final class OptionalKeypointSettingAdapter extends BaseListAdapter<KeypointSettingItem> {

    public OptionalKeypointSettingAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_optional_keypoint_setting;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_optional_keypoint_setting, parent, false);
        KeypointSettingViewHolder holder = new KeypointSettingViewHolder();
        ViewInjector.injectViews(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        KeypointSettingViewHolder holder = (KeypointSettingViewHolder) view.getTag();
        KeypointSettingItem item = getItem(position);

        holder.courseText.setText(item.course.getName());
        // The count is passed as a format argument, so a selectedCount of 3 fills the string's
        // placeholder with 3.
        holder.countText.setText(context.getString(R.string.optional_keypoint_selected_count, item.selectedCount));

        ThemePlugin.getInstance().applyTextColor(holder.courseText, R.color.text_list_title);
        ThemePlugin.getInstance().applyTextColor(holder.countText, R.color.text_list_content_secondary);
        ThemePlugin.getInstance().applyRightDrawable(holder.countText, R.drawable.selector_icon_arrow_right);

    }
}
