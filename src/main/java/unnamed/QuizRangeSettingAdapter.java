/*
 * Renders each QuizRangeSection as a QuizRangeSettingItemView, with the course name as the title
 * and one checkable button for each known option type. createView wires the activity's delegate
 * into the view once. bindView clears the option container and rebuilds its buttons. Each button
 * is tagged with its QuizRangeOption and shares the view's click listener, so a click can find the
 * option it stands for.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.vallenix.android.s.activity.misc.QuizRangeSettingActivity;

import info.o2147.zfd903g.R;

public final class QuizRangeSettingAdapter extends BaseListAdapter<QuizRangeSection> {

    final QuizRangeSettingActivity activity;

    public QuizRangeSettingAdapter(QuizRangeSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_quiz_range_setting;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        QuizRangeSettingItemView view = new QuizRangeSettingItemView(context);
        view.setDelegate(QuizRangeSettingActivity.getDelegate(activity));
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        QuizRangeSettingItemView itemView = (QuizRangeSettingItemView) view;
        QuizRangeSection section = getItem(position);

        itemView.titleText.setText(section.course.getName());
        // Clearing first stops a recycled view from keeping the previous section's buttons; a view
        // that showed two buttons and now binds a one-option section ends up with one.
        itemView.optionContainer.removeAllViews();
        for (QuizRangeOption option : section.options) {
            // Type 1: real exam questions, type 2: mock questions
            String buttonText = "";
            // Any other type leaves the text empty, so no button is created for that option.
            if (option.type == 1) {
                buttonText = "真题";
            } else if (option.type == 2) {
                buttonText = "模拟题";
            }

            CheckedTextView checkedText = null;
            if (!TextUtils.isEmpty(buttonText)) {
                // The button is inflated with a null parent, so the layout root's parameters are
                // not applied; createOptionLayoutParams supplies them when the button is added.
                checkedText = (CheckedTextView) LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.misc_quiz_range_checked_text, null);

                checkedText.setChecked(option.checked);
                checkedText.setText(buttonText);
                checkedText.setTag(option);

                checkedText.setOnClickListener(itemView.clickListener);

                itemView.getThemePlugin().applyAltBackground(checkedText, R.drawable.selector_checkbox);
                itemView.getThemePlugin().applyTextColor(checkedText, R.color.text_007);
            }

            if (checkedText != null) {
                itemView.optionContainer.addView(checkedText, QuizRangeSettingItemView.createOptionLayoutParams());
            }
        }
    }
}
