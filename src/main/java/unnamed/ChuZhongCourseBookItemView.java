/*
 * Checkable row showing a course name, a description, a horizontally scrolling grid of books and a
 * selection label. The checked flag lives in a field, and setChecked pushes it to the label text,
 * label color and container background through applyChecked only when it changes. cancelImageLoads
 * stops the book grid adapter's pending cover loads.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.practice.ChuZhongCourseBookGridView;
import com.vallenix.android.uni.ui.SingleLineTextView;

import info.o2147.zfd903g.R;

public final class ChuZhongCourseBookItemView extends FbLinearLayout implements Checkable {

    @ViewId(R.id.container) private View container;
    @ViewId(R.id.text_name) public TextView name;
    @ViewId(R.id.text_description) public SingleLineTextView description;
    @ViewId(R.id.text_checked) private TextView checkedText;
    @ViewId(R.id.gridview_book) public ChuZhongCourseBookGridView bookGridView;
    @ViewId(R.id.hsv)
    public HorizontalScrollView scrollView;
    /**
     * Assigned from outside; cancelImageLoads does nothing while it is null.
     */
    public CourseBookSettingAdapter bookAdapter;
    private boolean checked;
    public SimulateClickListener simulateClickListener;

    public final void setOnSimulateClickListener(SimulateClickListener simulateClickListener) {
        this.simulateClickListener = simulateClickListener;
    }

    public ChuZhongCourseBookItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.practice_adapter_chuzhong_course_book_setting, this);
        // Injection has to follow inflation so the @ViewId fields resolve against the inflated
        // layout.
        ViewInjector.injectViews(this, this);
    }

    /**
     * Applies the look for the given state without touching the stored flag; the label reads "已选择"
     * (selected) when checked and "选择" (select) otherwise.
     */
    public final void applyChecked(boolean checked) {
        checkedText.setText(checked ? "已选择" : "选择");
        // Colors are resolved through NightModeHelper, so the checked and unchecked looks follow
        // night mode.
        getThemePlugin().applyTextColor(checkedText, checked ? NightModeHelper.getColorId(getContext(), R.color.text_008) : NightModeHelper.getColorId(getContext(), R.color.text_102));
        getThemePlugin().applyBackground(container, checked ? NightModeHelper.getColorId(getContext(), R.color.bg_005) : NightModeHelper.getColorId(getContext(), android.R.color.transparent));
    }

    public final void cancelImageLoads() {
        if (bookAdapter != null) {
            CourseBookSettingAdapter adapter = bookAdapter;
            // The flag is set on the adapter held by the adapter's parent row, which is this
            // adapter when that row is this view; queued tasks then skip fetching and posted
            // results skip binding.
            adapter.parent.bookAdapter.cancelled = true;
            // Shutdown accepts no further tasks; ones already queued still run but return early
            // because of the flag.
            adapter.executor.shutdown();
        }
    }

    public final void setChecked(boolean checked) {
        // Only a real change of state re-themes the label and background.
        if (this.checked != checked) {
            this.checked = checked;
            applyChecked(checked);
        }
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Name and description share one color; the selection label is colored by applyChecked
        // instead.
        getThemePlugin().applyTextColor(name, R.color.text_007);
        getThemePlugin().applyTextColor(description, R.color.text_007);
    }
}
