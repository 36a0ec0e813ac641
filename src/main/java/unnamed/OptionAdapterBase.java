/*
 * Builds one OptionItem row per option text and relays the user's checks to a ChoiceListener.
 * bindOptions rebuilds every row, tags each with its index, and wires the listener that bindOption
 * attaches. A check change runs resolveSelection, which in single choice unchecks the other rows.
 * An exclusion change first clears excluded checks and then reports the sorted set of excluded
 * indexes. All reports go out through SelectionModel, which drops them while no listener is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of answer options, one OptionItem a row, with single choice by default. Choices and
 * excluded options go to the ChoiceListener through its onChoice* hooks.
 */
public abstract class OptionAdapterBase extends FbLinearLayout {

    /**
     * Set by each bindOptions call.
     */
    protected long questionId;
    protected int questionIndex;
    /**
     * False for read-only bindings; rows bound that way take no clicks.
     */
    protected boolean editable;
    protected boolean initialized;
    /**
     * Rebuilt by each bindOptions call and null before the first one; getUbbViews reads it instead
     * of the child views.
     */
    protected List<OptionItem> items;
    protected final SelectionModel selectionModel = new SelectionModel();
    private ChoiceListener choiceListener;
    /** Several options may be chosen (multiple choice). */
    protected boolean multiple;

    public OptionAdapterBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * True/false, or else an OptionGroupView (which a solution may lay out two options a line),
     * taking several options for a multiple choice.
     */
    public static OptionAdapterBase create(Context context, int type) {
        // True/false wins before the multiple-choice check, so such a type never gets the multiple
        // flag.
        if (QuestionTypes.isTrueFalseType(type)) {
            return new TrueOrFalseOptionAdapter(context);
        }
        OptionAdapterBase view = new OptionGroupView(context);
        view.multiple = QuestionTypes.isMultipleChoice(type);
        return view;
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * selected marks the chosen options. readOnly shows them disabled, with correct marking the
     * right ones; otherwise the options this question has excluded are read back.
     */
    public void bindOptions(long questionId, int questionIndex, String[] options, int[] selected, boolean readOnly,
                            int[] correct, boolean choiceOnly, int materialId) {
        // Rebinding replaces every row, so the same view can be reused for another question.
        removeAllViews();
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        editable = !readOnly;
        items = new ArrayList<OptionItem>();
        // Arrays.equals compares in order: selected {0,2} with correct {0,2} matches, but {2,0}
        // does not. On a match the selected flag passed to each read-only row is false, leaving
        // only the correct marking.
        boolean sameAnswers = correct != null && Arrays.equals(correct, selected);
        // Only read for editable bindings; stays null when read-only and is never touched on that
        // path.
        Set<Integer> excluded = readOnly ? null : ExerciseDataManager.getExcludedAnswers(questionId, questionIndex);
        boolean lettersOnly = true;
        // Stays true only when every option's trimmed text equals the letter
        // StringIntUtils.intToLetter gives for its index, and stops at the first mismatch. With no
        // options it stays true and no rows are built.
        for (int k = 0; k < options.length; k++) {
            if (!StringIntUtils.intToLetter(k).equals(options[k].trim())) {
                lettersOnly = false;
                break;
            }
        }
        for (int k = 0; k < options.length; k++) {
            String text = formatOptionText(k, options[k].trim(), lettersOnly);
            OptionItem item = new OptionItem(getContext());
            items.add(item);
            // The tag set here is what resolveSelection and getExcludes read back as the option
            // index.
            bindOption(item, k, readOnly);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            boolean isSelected = ArrayUtils.contains(selected, k);
            if (readOnly) {
                item.bindDisabledOption(getOptionType(), text, k, !sameAnswers && isSelected, ArrayUtils.contains(correct, k));
            } else {
                item.bindEnabledOption(getOptionType(), text, k, isSelected, excluded.contains(k), false);
            }
        }
        // Set only after every row is bound.
        initialized = true;
    }

    protected String formatOptionText(int index, String text, boolean lettersOnly) {
        return AnswerFormatUtils.formatAnswerText(index, text, lettersOnly);
    }

    protected OptionItem.OptionType getOptionType() {
        return multiple ? OptionItem.OptionType.MULTI : OptionItem.OptionType.SINGLE;
    }

    /**
     * The row's tag is its option index. A read-only row takes no clicks.
     */
    protected void bindOption(final OptionItem item, int index, boolean readOnly) {
        item.setTag(index);
        if (readOnly) {
            item.setEnabled(false);
            return;
        }
        // Only the checked and exclusion changes are acted on; the start, end and cancel hooks do
        // nothing.
        item.setOnCheckStateChangeListener(new OptionCheckListener() {
            public final void onCheckCancelled() {
            }

            public final void onCheckEnd() {
            }

            public final void onCheckStart() {
            }

            public final void onCheckStateChanged(boolean checked) {
                selectionModel.onSelectionChanged(resolveSelection(item));
            }

            public final void onCheckUpdated(boolean excluded) {
                // An exclusion can leave an option checked, so excluded rows are unchecked before
                // the new excluded set is reported.
                refreshSelection();
                selectionModel.onOptionCheckUpdated(excluded);
            }
        });
    }

    private List<OptionItem> getOptionItems() {
        List<OptionItem> list = new ArrayList<OptionItem>();
        // Walks the current children and keeps only OptionItem rows, in on-screen order.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem) {
                list.add((OptionItem) view);
            }
        }
        return list;
    }

    /**
     * Single choice: the other checked options are unchecked and reported. Returns the item's
     * index, or nothing when it is not checked; a multiple choice returns every checked index.
     */
    protected int[] resolveSelection(OptionItem item) {
        List<Integer> chosen = new ArrayList<Integer>();
        // Example, single choice: with row 1 checked, the user checks row 3. Row 1 is unchecked
        // and reported as deselected, and the method returns {3}. If row 3 was unchecked instead,
        // it returns an empty array.
        for (OptionItem other : getOptionItems()) {
            if (multiple || other == item) {
                if (other.checkBox.isChecked()) {
                    chosen.add((Integer) other.getTag());
                }
            } else if (other.checkBox.isChecked()) {
                other.setChecked(false);
                selectionModel.onOptionDeselected((Integer) other.getTag());
            }
        }
        return CollectionUtils.toIntArray(chosen);
    }

    protected int[] getExcludes() {
        List<Integer> list = new ArrayList<Integer>();
        for (OptionItem item : getOptionItems()) {
            if (item.checkBox.isExcluded()) {
                list.add((Integer) item.getTag());
            }
        }
        int[] excludes = CollectionUtils.toIntArray(list);
        // Sorted ascending, so the reported set does not depend on row order.
        Arrays.sort(excludes);
        return excludes;
    }

    /**
     * An excluded option cannot stay chosen.
     */
    protected void refreshSelection() {
        for (OptionItem item : getOptionItems()) {
            if (item.checkBox.isExcluded() && item.checkBox.isChecked()) {
                item.setChecked(false);
            }
        }
    }

    /**
     * Empty before the first bindOptions.
     */
    public List<UniUbbView> getUbbViews() {
        List<UniUbbView> views = new ArrayList<UniUbbView>();
        if (items != null) {
            for (OptionItem item : items) {
                views.add(item.getContentView());
            }
        }
        return views;
    }

    public void setTextSize(int textSize) {
        // Applies only to rows bound so far; rows built by a later bindOptions call do not get
        // this size.
        for (UniUbbView view : getUbbViews()) {
            view.setTextSize(textSize);
        }
    }

    public void setScrollView(ScrollView scrollView) {
        for (UniUbbView view : getUbbViews()) {
            view.setScrollView(scrollView);
        }
    }

    /**
     * Passes what the options report on to the ChoiceListener, when one is set.
     */
    protected final class SelectionModel {

        public void onOptionDeselected(int index) {
            if (choiceListener != null) {
                choiceListener.onChoiceDeselected(index);
            }
        }

        public void onSelectionChanged(int[] selection) {
            if (choiceListener != null) {
                choiceListener.onChoiceArrayChanged(selection);
            }
        }

        /**
         * The excluded argument is not used; the set is recomputed from every row's current state.
         */
        public void onOptionCheckUpdated(boolean excluded) {
            if (choiceListener != null) {
                Set<Integer> set = new HashSet<Integer>();
                for (int index : getExcludes()) {
                    set.add(index);
                }
                choiceListener.onExcludedOptionsChanged(set);
            }
        }
    }
}
