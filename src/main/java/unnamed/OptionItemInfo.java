package unnamed;

import com.vallenix.android.uni.ui.question.OptionItem.OptionType;

/**
 * How one option of a question is shown.
 */
public final class OptionItemInfo {
    public OptionType optionType;
}
