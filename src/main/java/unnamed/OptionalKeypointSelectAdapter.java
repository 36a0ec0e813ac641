/*
 * Shows KeypointSelectItem entries as inflated rows with a tree indicator, the keypoint name and a
 * check mark. createView creates the row's KeypointSelectViewHolder once and keeps it as the view
 * tag. bindView reads it back, sets the text and check state, then applies the themed drawables
 * and colour.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public final class OptionalKeypointSelectAdapter extends BaseListAdapter<KeypointSelectItem> {

    public OptionalKeypointSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_optional_keypoint_select;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_optional_keypoint_select, parent, false);
        KeypointSelectViewHolder holder = new KeypointSelectViewHolder();
        ViewInjector.injectViews(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        KeypointSelectViewHolder holder = (KeypointSelectViewHolder) view.getTag();
        KeypointSelectItem item = getItem(position);

        holder.titleText.setText(item.keypoint.getName());
        // Nothing in this adapter writes back to item.selected; on each bind the check state
        // simply follows the data.
        holder.checkedText.setChecked(item.selected);

        ThemePlugin.getInstance().applyImageResource(holder.treeIndicator, R.drawable.tree_indicator3);
        ThemePlugin.getInstance().applyTextColor(holder.titleText, R.color.text_list_title);
        ThemePlugin.getInstance().applyRightDrawable(holder.checkedText, R.drawable.selector_checkbox);

    }
}
