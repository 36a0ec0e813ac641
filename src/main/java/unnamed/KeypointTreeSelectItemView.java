package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.SingleLineTextView;

/**
 * A row of the senior-high book list: the book's name and, after it, its description in
 * parentheses.
 */
public class KeypointTreeSelectItemView extends FbLinearLayout {

    public TextView nameText;
    public SingleLineTextView descriptionText;

    public KeypointTreeSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(nameText);
        descriptionText = new SingleLineTextView(context);
        addView(descriptionText);
    }
}
