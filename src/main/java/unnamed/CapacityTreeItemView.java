/*
 * One row of the capacity tree: it inflates its layout, lets ViewInjector fill the annotated
 * title, description and indicator fields, and tags itself with the view id the adapter reports.
 * The fields are package-private so CapacityTreeAdapter can write to them directly while binding.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

import info.o2147.zfd903g.R;

public final class CapacityTreeItemView extends FbLinearLayout {
    @ViewId(R.id.text_title)
    TextView titleView;
    @ViewId(R.id.text_desc)
    TextView descView;
    @ViewId(R.id.tree_level_indicator)
    TreeLevelIndicator indicator;

    public CapacityTreeItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_exercise_capacity_tree, this);
        // Injection must follow the inflate, because the annotated children exist only after it.
        ViewInjector.injectViews(this, this);
        setId(R.id.adapter_exercise_capacity_tree);
    }

    @Override
    public final void applyTheme() {
        final ThemePlugin theme = ThemePlugin.getInstance();
        theme.applyTextColor(titleView, R.color.text_keypoint_tree_title);
        theme.applyTextColor(descView, R.color.text_keypoint_tree_desc);
    }
}
