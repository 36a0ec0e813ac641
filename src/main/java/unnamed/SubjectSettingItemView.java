/*
 * Builds the row in code: a name that takes the spare width, a checkbox at the right, and 15dp
 * padding all round. The checkbox is made unclickable, so taps are left to the row. clickArea is
 * the row itself and is the view that a listener such as SubjectSettingClickListener attaches to.
 * That listener reads the public checkBox field and the package-private delegate.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * A subject row of the subject settings: its name and a switch. A tap anywhere on the row
 * toggles the switch and tells the delegate.
 */
public class SubjectSettingItemView extends FbLinearLayout {

    public int subjectId;
    public TextView nameText;
    public CheckBox checkBox;
    public LinearLayout clickArea;
    /**
     * Package-private so that SubjectSettingClickListener, in the same package, can reach it.
     */
    SubjectSwitchListener delegate;

    public SubjectSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        clickArea = this;
        nameText = new TextView(context);
        // Unlike the dip sizes in the other rows, sp text follows the user's font scale.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the name fill whatever space the checkbox leaves.
        addView(nameText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        addView(checkBox, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setDelegate(SubjectSwitchListener delegate) {
        this.delegate = delegate;
    }
}
