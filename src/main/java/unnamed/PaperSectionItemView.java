/*
 * Row with a title and a details line for a paper section, padded with the section sizes from
 * NotificationHelper and themed with the section background and secondary text color.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

public final class PaperSectionItemView extends FbLinearLayout {
    /**
     * Copied once at class initialization, so later changes to the NotificationHelper fields do
     * not reach this class.
     */
    private static final int horizontalPadding = NotificationHelper.sectionHorizontalPadding;
    private static final int verticalPadding = NotificationHelper.sectionVerticalPadding;

    @ViewId(R.id.text_title) public TextView title;
    @ViewId(R.id.text_details) public TextView details;

    public PaperSectionItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.paper_view_section_item, this, true);
        // Horizontal padding goes left and right, vertical padding top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Only details gets a theme text color; the title keeps the color from its layout.
        getThemePlugin().applyBackground(this, R.color.bg_paper_section);
        getThemePlugin().applyTextColor(details, R.color.text_paper_section_secondary);
    }
}
