/*
 * Wraps a single SectionItemTextCell as a list row for an estimate paper, inflated from a layout.
 * The cell shows its arrow and hides its section divider, and the theme only recolours the row's
 * divider.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.SectionItemTextCell;

import info.app.main.R;

public final class EstimatePaperItemView extends FbLinearLayout {
    @ViewId(R.id.item)
    public SectionItemTextCell itemCell;

    public EstimatePaperItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot set to true, the layout's views are added under this LinearLayout, and
        // the injection below needs them there.
        inflater.inflate(R.layout.estimate_adapter_paper_estimate, this, true);
        ViewInjector.injectViews(this, this);
        // itemCell is only non-null after injectViews, so these calls must come after it.
        this.itemCell.setArrowVisible(true);
        this.itemCell.setSectionDividerVisible(false);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.color.div_009);
    }
}
