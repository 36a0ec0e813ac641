/*
 * Vertical footer that inflates the quick report footer layout. It binds the divider, the capacity
 * label and the CapacityPanel through ViewInjector, and recolors the label when the theme is
 * applied.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.report.CapacityPanel;

import info.o2147.zfd903g.R;

public final class CapacityPanelFooter extends FbLinearLayout {
    @ViewId(R.id.divider)
    public View divider;
    @ViewId(R.id.label_capacity)
    public TextView labelCapacity;
    @ViewId(R.id.capacity_panel)
    public CapacityPanel capacityPanel;

    public CapacityPanelFooter(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // The layout must be inflated before injectViews, so that the @ViewId targets exist to be
        // found.
        inflater.inflate(R.layout.view_quick_report_footer, this);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // labelCapacity stays null until initView has injected the views.
        getThemePlugin().applyTextColor(labelCapacity, R.color.text_report_section_title);
    }
}
