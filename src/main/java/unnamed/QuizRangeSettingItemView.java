/*
 * Builds a course row in code, with a title text above a horizontal container of option views.
 * Each option view carries its QuizRangeOption as its tag and shares clickListener;
 * createOptionLayoutParams gives these views a fixed size and margins. A tap asks the delegate
 * first, and only if allowed flips both the model's checked flag and the view's checked state, so
 * the two stay in step.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * A course row of the exam range screen: the course name and a toggle per option. A tap flips
 * the option unless the delegate keeps it.
 */
public class QuizRangeSettingItemView extends FbLinearLayout {

    /**
     * Asked before an option flips; returning false keeps it as it is.
     */
    public interface Delegate {
        boolean onOptionToggle(QuizRangeOption option);
    }

    public TextView titleText;
    public LinearLayout optionContainer;
    private Delegate delegate;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QuizRangeOption option = (QuizRangeOption) v.getTag();
            // A view with no tag is ignored; with no delegate set, every tap flips the option.
            if (option != null && (delegate == null || delegate.onOptionToggle(option))) {
                // The tapped view must be a CheckedTextView, since the next line casts it.
                option.checked = !option.checked;
                ((CheckedTextView) v).setChecked(option.checked);
            }
        }
    };

    public QuizRangeSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        // 16 dp on the sides and half of that, 8 dp, at top and bottom.
        int padding = DensityUtils.dpToPx(16);
        setPadding(padding, padding / 2, padding, padding / 2);
        titleText = new TextView(context);
        addView(titleText);
        optionContainer = new LinearLayout(context);
        optionContainer.setOrientation(HORIZONTAL);
        addView(optionContainer);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public static LinearLayout.LayoutParams createOptionLayoutParams() {
        // Each option is 88 by 32 dp, with 8 dp above it and 12 dp to its right, spacing
        // neighbours in the horizontal container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(88), DensityUtils.dpToPx(32));
        params.topMargin = DensityUtils.dpToPx(8);
        params.rightMargin = DensityUtils.dpToPx(12);
        return params;
    }
}
