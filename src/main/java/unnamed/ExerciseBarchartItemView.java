/*
 * One bar of the exercise statistics chart: a two-part bar drawn by MagicBarchartView above a date
 * label, inside a container whose width the adapter sets. The setters only store the heights and
 * the date. These reach the bar when updateSelectedStyle runs, which also picks selected or normal
 * colours and redraws. Heights set after that call show nothing until it runs again.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicBarchartView;

import info.app.main.R;

public final class ExerciseBarchartItemView extends FbLinearLayout {
    @ViewId(R.id.view_barchart)
    private MagicBarchartView barchart;
    @ViewId(R.id.container)
    private ViewGroup container;
    @ViewId(R.id.text_date)
    private TextView dateText;
    private int date;
    /**
     * Pixel heights are held here until updateSelectedStyle copies them into the bar view.
     */
    private int topBarHeight;
    private int bottomBarHeight;

    public ExerciseBarchartItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.HORIZONTAL);
        inflater.inflate(R.layout.discovery_adapter_exercise_statistics_barchart, this);
        ViewInjector.injectViews(this, this);
        // Every bar gets the same fixed id, so ids cannot tell bars apart.
        setId(R.id.discovery_adapter_exercise_statistics_barchart);
    }

    public final void setWidth(int width) {
        // Changes only the inner container's width, not this view's own layout params.
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        layoutParams.width = width;
        this.container.setLayoutParams(layoutParams);
    }

    public final void setText(String text) {
        // Resets to the normal tiny size first, so a label that was shrunk for an earlier text
        // does not stay small.
        DensityUtils.setTextSizeRes(this.dateText, R.dimen.text_tiny);
        // Shrink the label when it does not fit the item width
        if (this.dateText.getPaint().measureText(text) >= this.dateText.getWidth()) {
            DensityUtils.setTextSizePx(this.dateText, (float) DensityUtils.dpToPx(9.0f));
        }
        this.dateText.setText(text);
    }

    public final void setTopBarchartHeight(int height) {
        this.topBarHeight = height;
    }

    public final void setBottomBarchartHeight(int height) {
        this.bottomBarHeight = height;
    }

    public final void setDate(int date) {
        this.date = date;
    }

    public final int getDate() {
        return this.date;
    }

    public final void updateSelectedStyle(boolean selected) {
        int bottomColor;
        int topColor;
        if (selected) {
            getThemePlugin().applyTextColor(this.dateText, R.color.text_102);
            topColor = NightModeHelper.getColor(getContext(), R.color.bg_answer_count_statistics_barchart_top_selected);
            bottomColor = NightModeHelper.getColor(getContext(), R.color.bg_answer_count_statistics_barchart_bottom_selected);
        } else {
            getThemePlugin().applyTextColor(this.dateText, R.color.text_answer_count_statistics_barchart);
            topColor = NightModeHelper.getColor(getContext(), R.color.bg_answer_count_statistics_barchart_top);
            bottomColor = NightModeHelper.getColor(getContext(), R.color.bg_answer_count_statistics_barchart_bottom);
        }
        MagicBarchartView magicBarchartView = this.barchart;
        int topHeight = this.topBarHeight;
        int bottomHeight = this.bottomBarHeight;
        // Writes the bar's fields directly and sets progress to 1, then invalidates so the new
        // colours and heights are drawn.
        magicBarchartView.topBarColor = topColor;
        magicBarchartView.bottomBarColor = bottomColor;
        magicBarchartView.topBarValue = topHeight;
        magicBarchartView.bottomBarValue = bottomHeight;
        magicBarchartView.progress = 1.0f;
        magicBarchartView.invalidate();
    }
}
