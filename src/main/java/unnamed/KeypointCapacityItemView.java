/*
 * A row showing one keypoint's title together with its old and new capacity bars, arrow and dot
 * indicators, and connector lines above and below. With the style "dialog", the title is larger,
 * the spacing and padding are changed, and dialog colors are used; any other style keeps the
 * footer look. The constructor uses child views right after super(), so they must already be
 * injected by then. bind fills the row from an ExerciseKeypointReport.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.report.CapacityProgress;
import com.vallenix.android.uni.data.exercise.ExerciseKeypointReport;

import info.o2147.zfd903g.R;

public final class KeypointCapacityItemView extends FbLinearLayout {
    @ViewId(R.id.text_title)
    private TextView title;
    @ViewId(R.id.capacity_old)
    CapacityProgress oldCapacity;
    @ViewId(R.id.capacity_new)
    private CapacityProgress newCapacity;
    @ViewId(R.id.image_toggle)
    private ImageView toggleImage;
    @ViewId(R.id.line_top)
    private View topLine;
    @ViewId(R.id.line_bottom)
    private View bottomLine;
    @ViewId(R.id.image_arrow)
    private ImageView arrowImage;
    @ViewId(R.id.capacity_layout)
    private LinearLayout capacityLayout;
    /**
     * Compared against "dialog" ignoring case, both in the constructor and in applyTheme.
     */
    private String style = "footer";

    public KeypointCapacityItemView(Context _context, String style) {
        super(_context);
        this.style = style;
        // Dialog rows use the edge margin for bar spacing and normal/small vertical padding around
        // the capacity area.
        if ("dialog".equalsIgnoreCase(this.style)) {
            // The size is 15dp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            oldCapacity.setSpacing(ScreenDimens.marginEdge);
            newCapacity.setSpacing(ScreenDimens.marginEdge);
            capacityLayout.setPadding(0, ScreenDimens.marginNormal, 0, ScreenDimens.marginSmall);
        }
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        inflater.inflate(R.layout.view_capacity_list_item, this);
        ViewInjector.injectViews(this, this);
    }

    public final void bind(ExerciseKeypointReport report, boolean expanded, boolean isFirst, boolean isLast) {
        int i;
        // Image level 0 means expanded and 1 means collapsed. The same level is given to both the
        // arrow and the dot drawables.
        if (expanded) {
            i = 0;
        } else {
            i = 1;
        }
        TextViewHelper.bindTitle(getContext(), title, report.getName(), report.isOptional());
        oldCapacity.setCapacity(report.getOldCapacity());
        newCapacity.setCapacity(report.getCapacity());
        arrowImage.setImageLevel(i);
        toggleImage.setImageLevel(i);
        // INVISIBLE keeps the line's space, so rows stay aligned. The first row hides its top
        // connector and the last row hides its bottom one.
        topLine.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        bottomLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        if ("dialog".equalsIgnoreCase(style)) {
            getThemePlugin().applyTextColor(title, R.color.text_013);
            getThemePlugin().applyBackground(topLine, R.color.bg_023);
            getThemePlugin().applyBackground(bottomLine, R.color.bg_023);
        } else {
            getThemePlugin().applyTextColor(title, R.color.text_keypoint_tree_title);
            getThemePlugin().applyBackground(topLine, R.color.line_capacity_tree_indicator);
            getThemePlugin().applyBackground(bottomLine, R.color.line_capacity_tree_indicator);
        }
        // These are level-based drawables; the level picked in bind selects the frame shown.
        getThemePlugin().applyImageResource(arrowImage, R.drawable.level_capacity_item_arrow);
        getThemePlugin().applyImageResource(toggleImage, R.drawable.level_capacity_item_dot);
    }
}
