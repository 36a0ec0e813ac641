/*
 * Multi-choice option group: each editable option reports check changes to the shared selection
 * model, and the current selection is rebuilt by scanning every child OptionItem. Read-only
 * options are disabled and get no listener, so they never report changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.ArrayList;
import java.util.List;

public final class MultiOptionGroupView extends OptionAdapterBase
{

    public MultiOptionGroupView(Context context)
    {
        super(context);
    }

    @Override
    protected final void bindOption(final OptionItem optionItem, int index, boolean readOnly)
    {
        super.bindOption(optionItem, index, readOnly);
        // A read-only item is disabled and never gets a listener, so it cannot change the
        // selection.
        if(readOnly)
            optionItem.setEnabled(false);
        else
            optionItem.setOnCheckStateChangeListener(new OptionCheckListener() {

                public final void onCheckCancelled()
                {
                }

                public final void onCheckEnd()
                {
                }

                public final void onCheckStart()
                {
                }

                public final void onCheckStateChanged(boolean checked)
                {
                    // The whole selection is recomputed from every child, not just the changed
                    // item, so the model always receives the complete index list.
                    selectionModel.onSelectionChanged(resolveSelection(optionItem));
                }

                public final void onCheckUpdated(boolean checked)
                {
                    // The group's selection state is refreshed before the model hears about the
                    // update.
                    refreshSelection();
                    selectionModel.onOptionCheckUpdated(checked);
                }
            });
    }

    @Override
    protected final String formatOptionText(int index, String text, boolean lettersOnly)
    {
        return AnswerFormatUtils.formatAnswerText(index, text, lettersOnly);
    }

    @Override
    protected final OptionItem.OptionType getOptionType()
    {
        return OptionItem.OptionType.MULTI;
    }

    @Override
    protected final int[] resolveSelection(OptionItem optionItem)
    {
        // Collects the Integer tags of checked children in child order; for example, checked
        // options tagged 0 and 2 give [0, 2] before normalizeIndexes.
        List list = new ArrayList();
        for(int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);
            if((view instanceof OptionItem) && ((OptionItem)view).checkBox.isChecked())
                list.add((Integer)((OptionItem)view).getTag());
        }

        return AnswerFormatUtils.normalizeIndexes(CollectionUtils.toIntArray(list));
    }
}
