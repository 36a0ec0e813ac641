/*
 * Single-choice option group that can lay options out one per row or two per row. bindOptions
 * rebuilds every child OptionItem from the option texts, selected and correct index arrays and the
 * stored exclusions, and records question id, index and editability. When two options share a row,
 * selection and exclusion scans walk the row containers and turn row j, column k into option index
 * j * 2 + k. The static helpers decide whether two per row fits the screen and how tall the block
 * is.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class OptionGroupView extends OptionAdapterBase
{

    /**
     * Also switches resolveSelection and getExcludes to their row-walking versions, so it must
     * match the layout that was last bound.
     */
    public boolean twoOptionsPerLine;

    public OptionGroupView(Context context)
    {
        super(context);
    }

    /**
     * readOnly makes the options read-only. In editable mode the excluded set for this question is
     * read and must not be null.
     */
    @Override
    public final void bindOptions(long questionId, int questionIndex, String options[], int selected[], boolean readOnly, int correct[], boolean choiceOnly, 
            int materialId)
    {
        // All children and items are rebuilt from scratch on every bind.
        removeAllViews();
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        editable = !readOnly;
        items = new ArrayList();
        boolean sameAnswers;
        // A null correct array counts as not matching.
        if(correct != null)
        {
            // Arrays.equals is order-sensitive, so {0, 2} and {2, 0} do not count as the same
            // answers.
            sameAnswers = Arrays.equals(correct, selected);
        } else
        {
            sameAnswers = false;
        }
        Set<Integer> set;
        if(!readOnly)
        {
            ExerciseDataManager.getInstance();
            // The excluded set is fetched only in editable mode; read-only binding never reads it.
            set = ExerciseDataManager.getExcludedAnswers(questionId, questionIndex);
        } else
        {
            set = null;
        }
        // true when every option text is just its own letter
        boolean lettersOnly = true;
        for(int k = 0; k < options.length; k++)
        {
            // Each trimmed text is compared with intToLetter(k), and the first mismatch stops the
            // scan.
            if(!StringIntUtils.intToLetter(k).equals(options[k].trim()))
            {
                lettersOnly = false;
                break;
            }
        }

        // The caller's options array is overwritten in place with the formatted texts.
        for(int k = 0; k < options.length; k++)
            options[k] = formatOptionText(k, options[k].trim(), lettersOnly);

        // Holds the current pair of options when two options share a row.
        LinearLayout row = new FbLinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int k = 0; k < options.length; k++)
        {
            OptionItem optionItem = new OptionItem(getContext());
            items.add(optionItem);
            // Zero width with weight 1 splits the row's width evenly between its cells.
            LinearLayout.LayoutParams rowCellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            bindOption(optionItem, k, readOnly);
            if(!twoOptionsPerLine)
            {
                addView(optionItem, layoutParams);
            } else
            {
                row.addView(optionItem, rowCellParams);
                // Example with five options: k = 1 closes row {0, 1}, k = 3 closes {2, 3}, and k =
                // 4, being last, closes a one-item row {4}.
                if(k % 2 != 0 || k == options.length - 1)
                {
                    addView(row, layoutParams);
                    // A fresh row follows every close; the one left after the last option is never
                    // added.
                    row = new FbLinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
            boolean isSelected = ArrayUtils.contains(selected, k);
            if(readOnly)
            {
                boolean isCorrect = ArrayUtils.contains(correct, k);
                // When both index arrays match exactly, every option is bound with the selected
                // marker cleared and only the correct marker shown.
                if(sameAnswers)
                    optionItem.bindDisabledOption(getOptionType(), options[k], k, false, isCorrect);
                else
                    optionItem.bindDisabledOption(getOptionType(), options[k], k, isSelected, isCorrect);
            } else
            {
                // In editable mode an option is drawn excluded when the stored set contains its
                // index, and the wrong flag is always false.
                boolean isExcluded = set.contains(k);
                optionItem.bindEnabledOption(getOptionType(), options[k], k, isSelected, isExcluded, false);
            }
        }
    }

    @Override
    public final int[] resolveSelection(OptionItem item)
    {
        // One option per row defers to the base class scan.
        if(!twoOptionsPerLine)
            return super.resolveSelection(item);
        int selectedIndex = -1;
        for(int j = 0; j < getChildCount(); j++)
        {
            View view = getChildAt(j);
            if(view instanceof LinearLayout)
            {
                LinearLayout row = (LinearLayout)view;
                for(int k = 0; k < row.getChildCount(); k++)
                {
                    View child = row.getChildAt(k);
                    if(child instanceof OptionItem)
                    {
                        OptionItem childItem = (OptionItem)child;
                        if(childItem.checkBox.isChecked())
                        {
                            if(childItem == item)
                            {
                                // Relies on bindOptions putting two options in each row in order;
                                // example: row 1, column 1 gives index 3.
                                selectedIndex = j * 2 + k;
                            } else
                            {
                                // Any other checked option is unchecked and reported, which keeps
                                // at most one option selected.
                                childItem.setChecked(false);
                                selectionModel.onOptionDeselected(j * 2 + k);
                            }
                        }
                    }
                }
            }
        }

        // An empty array means the given item is not checked.
        return selectedIndex == -1 ? new int[0] : new int[] {
            selectedIndex
        };
    }

    @Override
    protected final int[] getExcludes()
    {
        // Collects the Integer tags of excluded options across all rows, then passes them through
        // normalizeIndexes.
        if(!twoOptionsPerLine)
            return super.getExcludes();
        List list = new ArrayList();
        int i = 0;
        do
        {
            // The loop ends only here, once every child has been scanned.
            if(i >= getChildCount())
                return AnswerFormatUtils.normalizeIndexes(CollectionUtils.toIntArray(list));
            View view = getChildAt(i);
            if(view instanceof LinearLayout)
            {
                LinearLayout row = (LinearLayout)view;
                int j = 0;
                while(j < row.getChildCount()) 
                {
                    View child = row.getChildAt(j);
                    if((child instanceof OptionItem) && ((OptionItem)child).checkBox.isExcluded())
                        list.add((Integer)((OptionItem)child).getTag());
                    j++;
                }
            }
            i++;
        } while(true);
    }

    public final void setCanShowTwoOptionInOneLine(boolean twoOptionsPerLine)
    {
        this.twoOptionsPerLine = twoOptionsPerLine;
    }

    public static boolean canShowTwoOptionsInOneLine(Question question)
    {
        boolean canShow = true;
        // With no accessories, two options per line is allowed by default.
        Accessory aaccessory[] = AccessoryUtils.getAccessories(question);
        if(!ArrayUtils.isEmpty(aaccessory))
        {
            String options[] = null;
            // If several option accessories exist, the options of the last one win.
            for(Accessory accessory : aaccessory)
            {
                if(accessory instanceof OptionAccessory)
                    options = ((OptionAccessory)accessory).getOptions();
                else
                if(accessory instanceof RichOptionAccessory)
                    options = ((RichOptionAccessory)accessory).getOptions();
            }

            if(options != null)
            {
                boolean lettersOnly = true;
                for(int i = 0; i < options.length; i++)
                {
                    if(!StringIntUtils.intToLetter(i).equals(options[i].trim()))
                    {
                        lettersOnly = false;
                        break;
                    }
                }

                // every option has to fit into half of the screen width
                for(int i = 0; i < options.length; i++)
                {
                    // Each width comes from OptionItem.measureWidth, and the first option wider
                    // than half the screen ends the check with false.
                    int width = OptionItem.measureWidth(i, options[i], lettersOnly);
                    DeviceConfig.getInstance();
                    if(width > DeviceConfig.getScreenWidth() / 2)
                        return false;
                }

                return canShow;
            }
        }
        // Also true when no accessory supplies options.
        return canShow;
    }

    public static int getOptionsHeight(boolean twoOptionsPerLine)
    {
        // Example: with an item height of 100, two per line gives 200 and one per line gives 400.
        int i = OptionItem.getItemHeight() * 2;
        return !twoOptionsPerLine ? i * 2 : i;
    }
}
