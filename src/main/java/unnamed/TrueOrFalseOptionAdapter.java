/*
 * Option adapter for true-or-false questions, setting the option type and labelling options by
 * index.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.uni.ui.question.OptionItem;

public final class TrueOrFalseOptionAdapter extends OptionAdapterBase {
    public TrueOrFalseOptionAdapter(Context context) {
        super(context);
    }

    @Override
    protected final OptionItem.OptionType getOptionType() {
        return OptionItem.OptionType.TRUE_OR_FALSE;
    }

    @Override
    protected final String formatOptionText(int i, String s, boolean b) {
        return AnswerFormatUtils.getCorrectnessLabel(i);
    }
}
