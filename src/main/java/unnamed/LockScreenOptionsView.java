/*
 * Option list for the lock screen that rebuilds one LockScreenOptionItem per option text on every
 * setOptions call and marks the options chosen in the given answer. Instances come only from
 * create. getLockScreenUbbViews returns the content views of the current items in order.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.OptionItem;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class LockScreenOptionsView
        extends OptionAdapterBase {
    private List<LockScreenOptionItem> options;

    private LockScreenOptionsView(Context context) {
        super(context);
    }

    public final void setOptions(String[] optionTexts, ChoiceAnswer selectedAnswer, boolean isInteractive) {
        removeAllViews();
        options = new ArrayList<>();
        initialized = true;

        // A null answer selects nothing; otherwise the choice string is parsed into option
        // indices.
        int[] selectedIndices = selectedAnswer == null ? new int[0] : StringIntUtils.parseIntArray(selectedAnswer.getChoice());
        // True when each trimmed text equals StringIntUtils.intToLetter of its index; an empty
        // array leaves it true. The result changes how formatOptionText renders every option.
        boolean pureNumericLabels = true;
        for (int i = 0; i < optionTexts.length; i++) {
            String text = optionTexts[i].trim();
            if (!StringIntUtils.intToLetter(i).equals(text)) {
                pureNumericLabels = false;
                break;
            }
        }
        for (int index = 0; index < optionTexts.length; index++) {
            String displayText = formatOptionText(index, optionTexts[index].trim(), pureNumericLabels);

            LockScreenOptionItem optionView = new LockScreenOptionItem(getContext());
            optionView.getThemePlugin().applyBackground(optionView, R.drawable.selector_lock_screen_option_item_bg);
            optionView.contentView.setTextColorId(R.color.text_205);
            options.add(optionView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bindOption(optionView, index, false);
            addView(optionView, layoutParams);

            boolean shouldHighlightResult = ArrayUtils.contains(selectedIndices, index);
            // A selected option is bound disabled only when the view is not interactive. Otherwise
            // each option is bound enabled, highlighted if selected.
            if (shouldHighlightResult && !isInteractive) {
                optionView.bindDisabledOption(getOptionType(), displayText, index, shouldHighlightResult, false);
            } else {
                optionView.bindEnabledOption(getOptionType(), displayText, index, shouldHighlightResult, false, false);
            }
        }
    }

    public static LockScreenOptionsView create(Context context) {
        return new LockScreenOptionsView(context);
    }

    public final List<UniUbbView> getLockScreenUbbViews() {
        List<UniUbbView> ubbViews = new LinkedList<>();
        // Call only after setOptions, which creates the options list.
        for (OptionItem item : options) {
            ubbViews.add(item.getContentView());
        }
        return ubbViews;
    }
}
