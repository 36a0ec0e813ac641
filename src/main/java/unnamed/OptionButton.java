/*
 * Compact option button whose background and label colour follow its option type and its checked,
 * excluded, auto-excluded, wrong and half flags. Every change to the exclusion flags unchecks the
 * button and then re-runs refreshState and refreshText, which is also what applyTheme does.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.ui.question.OptionItem;

import info.o2147.zfd903g.R;

public final class OptionButton extends CheckedTextView
    implements ThemeSupport
{

    /**
     * Bottom padding of 2 dp, converted once when the class loads.
     */
    public static final int padding = DensityUtils.dpToPx(2F);
    public OptionItem.OptionType optionType;
    public int index;
    /**
     * Manual exclusion; it only counts while the button is enabled and unchecked.
     */
    public boolean excluded;
    /**
     * Automatic exclusion; a manual exclusion takes precedence over it.
     */
    public boolean autoExcluded;
    /**
     * wrong and half change only the drawable and text colour chosen in the refresh methods.
     */
    public boolean wrong;
    public boolean half;

    public OptionButton(Context context)
    {
        super(context);
        wrong = false;
        half = false;
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, padding);
    }

    public final boolean isAutoExcluded()
    {
        // Example: a button with both excluded and autoExcluded set reports isExcluded true and
        // isAutoExcluded false.
        return isEnabled() && !isChecked() && !isExcluded() && autoExcluded;
    }

    public final boolean isExcluded()
    {
        // A disabled or checked button never reports excluded, whatever the flag holds.
        return isEnabled() && !isChecked() && excluded;
    }

    public final void refreshState()
    {
        int i;
        if(optionType == OptionItem.OptionType.SINGLE)
        {
            // Single choice draws manual and automatic exclusion the same way, ahead of the wrong
            // state.
            if(isExcluded() || isAutoExcluded())
                i = R.drawable.option_btn_single_excluded;
            else
            if(wrong)
                i = R.drawable.option_btn_wrong;
            else
                i = R.drawable.selector_option_btn_single;
        } else
        if(optionType == OptionItem.OptionType.MULTI)
        {
            // Multi choice ignores auto-exclusion; the priority is excluded, wrong, half, then the
            // default selector.
            if(isExcluded())
                i = R.drawable.option_btn_multi_excluded;
            else
            if(wrong)
                i = R.drawable.option_btn_multi_wrong;
            else
            if(half)
                i = R.drawable.option_btn_multi_half;
            else
                i = R.drawable.selector_option_btn_multi;
        } else
        if(optionType == OptionItem.OptionType.TRUE_OR_FALSE)
        {
            // Index 0 uses the true drawables and any other index uses the false ones, each with
            // the excluded, wrong, default order.
            if(index == 0)
            {
                if(isExcluded())
                    i = R.drawable.option_btn_true_excluded;
                else
                if(wrong)
                    i = R.drawable.option_btn_true_wrong;
                else
                    i = R.drawable.selector_option_btn_true;
            } else
            if(isExcluded())
                i = R.drawable.option_btn_false_excluded;
            else
            if(wrong)
                i = R.drawable.option_btn_false_wrong;
            else
                i = R.drawable.selector_option_btn_false;
        } else
        {
            // Any other type passes resource 0 to applyBackground.
            i = 0;
        }
        getThemePlugin().applyBackground(this, i);
    }

    public final void refreshText()
    {
        if(optionType == OptionItem.OptionType.TRUE_OR_FALSE)
            setText("");
        else
        {
            setText(AnswerFormatUtils.getOptionLabel(index));
            int i;
            // Colour priority: either exclusion first, then wrong or half share the user colour,
            // else the default selector colour.
            if(isExcluded() || isAutoExcluded())
                i = R.color.text_option_btn_excluded;
            else
            if(wrong || half)
                i = R.color.text_option_btn_user;
            else
                i = R.color.selector_text_option_button;
            getThemePlugin().applyTextColor(this, i);
        }
    }

    public final ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public final void applyTheme()
    {
        refreshState();
        refreshText();
    }

    public final void setAutoExcluded(boolean requested)
    {
        boolean applied = false;
        // Unchecking first means the isChecked test below passes, so the request applies whenever
        // the button is enabled and not manually excluded.
        setChecked(false);
        if(isEnabled() && !isChecked() && !isExcluded())
            applied = requested;
        autoExcluded = applied;
        refreshState();
        refreshText();
    }

    public final void setExcluded(boolean requested)
    {
        boolean applied = false;
        // Example: a disabled button given setExcluded(true) ends up with excluded false.
        setChecked(false);
        if(isEnabled() && !isChecked())
            applied = requested;
        excluded = applied;
        refreshState();
        refreshText();
    }

    @Override
    public final boolean isThemeEnabled()
    {
        return NightModeHelper.isThemeEnabled(getContext());
    }
}
