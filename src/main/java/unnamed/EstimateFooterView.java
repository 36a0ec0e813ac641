/*
 * Builds a vertically stacked, horizontally centred footer from a layout holding a waiting image
 * and text. Each time the theme is applied, it sets that image and the text colour again.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.app.main.R;

public final class EstimateFooterView extends FbLinearLayout {
    public EstimateFooterView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The children are found by id in applyTheme rather than injected, so no fields are bound
        // here.
        inflater.inflate(R.layout.estimate_view_estimate_footer, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyImageToChild(this, R.id.image_waiting, R.drawable.icon_waiting);
        getThemePlugin().applyTextColorToChild(this, R.id.text_waiting, R.color.text_203);
    }
}
