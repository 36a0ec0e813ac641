/*
 * Builds a horizontal row of three text views in initView: the name, a description that takes the
 * leftover width, and a status label at the end. It implements Checkable so a list can check it.
 * The state lives in one field, and applyChecked sets the label's text and colour to match.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.SingleLineTextView;

import info.o2147.zfd903g.R;

/**
 * A row of the senior-high book list: the book's name and, after it, its description in
 * parentheses. The list checks the row of the book in use, which then reads 已选择 at its end, as
 * the junior-high rows do.
 */
public class KeypointTreeSelectItemView extends FbLinearLayout implements Checkable {

    public TextView nameText;
    public SingleLineTextView descriptionText;
    private TextView checkedText;
    /**
     * Starts false, which matches the label that applyChecked(false) sets in initView.
     */
    private boolean checked;

    public KeypointTreeSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        // 15dp converted to pixels for the current display, for example 45px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(nameText);
        descriptionText = new SingleLineTextView(context);
        // Width 0 with weight 1 lets the description fill the space left by the name and the
        // label, which keeps the label at the row's end.
        addView(descriptionText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkedText = new TextView(context);
        addView(checkedText);
        applyChecked(false);
    }

    private void applyChecked(boolean checked) {
        checkedText.setText(checked ? "已选择" : "选择");
        // Colour ids go through NightModeHelper, so the checked and unchecked colours follow the
        // current mode.
        getThemePlugin().applyTextColor(checkedText, checked ? NightModeHelper.getColorId(getContext(), R.color.text_008) : NightModeHelper.getColorId(getContext(), R.color.text_102));
    }

    @Override
    public void setChecked(boolean checked) {
        // The label is redrawn only on a real change, so repeated setChecked calls with the same
        // value leave it alone.
        if (this.checked != checked) {
            this.checked = checked;
            applyChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the label follows the new state.
        setChecked(!checked);
    }
}
