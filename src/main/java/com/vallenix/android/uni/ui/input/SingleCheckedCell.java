/*
 * A radio group whose buttons setItems rebuilds, giving each button the id index + 1, so
 * getCheckedIndex maps a checked id back to a position by subtracting one. The binding flag is
 * raised while setItems or setCheckedIndex changes the buttons, and the change listener stays
 * silent while it is set. As a result, the listener, set through the static setListener, hears
 * only check changes made some other way, such as taps.
 */
package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexSelectListener;

/**
 * A titled row of choices of which at most one is checked; the listener hears the index chosen.
 */
public class SingleCheckedCell extends LinearLayout {

    private final TextView titleView;
    private final RadioGroup group;
    private final List<String> items = new ArrayList<String>();
    private IndexSelectListener listener;
    /**
     * True only while this class changes the buttons itself.
     */
    private boolean binding;

    public SingleCheckedCell(Context context) {
        this(context, null);
    }

    public SingleCheckedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        addView(titleView);
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        addView(group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Nothing is reported when the group is cleared, when checkedId is -1, or when no
                // listener has been set.
                if (!binding && listener != null && checkedId >= 0) {
                    listener.onSelect(getCheckedIndex());
                }
            }
        });
    }

    public static void setListener(SingleCheckedCell cell, IndexSelectListener listener) {
        cell.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Lists the choices, none of them checked, the given gap (dp) apart. */
    public void setItems(List<String> items, int gap) {
        // Kept raised for the whole rebuild, so removing and adding buttons reports nothing.
        binding = true;
        this.items.clear();
        this.items.addAll(items);
        group.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1, so item 0 has id 1. With nothing checked the group reports -1, and
            // getCheckedIndex then gives -2, so any negative index means none.
            button.setId(i + 1);
            button.setText(items.get(i));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first button gets no margin and each later one gets gap dp on its left; for
            // example, gap 8 puts 8 dp between neighbours.
            params.leftMargin = i == 0 ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap, getResources().getDisplayMetrics());
            group.addView(button, params);
        }
        binding = false;
        // Clears any check from the old list; setCheckedIndex raises binding again, so the clear
        // is not reported.
        setCheckedIndex(-1);
    }

    public void setCheckedIndex(int index) {
        binding = true;
        // An index outside the list clears the check instead of failing.
        if (index >= 0 && index < items.size()) {
            group.check(index + 1);
        } else {
            group.clearCheck();
        }
        binding = false;
    }

    public int getCheckedIndex() {
        return group.getCheckedRadioButtonId() - 1;
    }

    public String getCheckedText() {
        int index = getCheckedIndex();
        // Null when nothing is checked or the index does not fall within the list.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
