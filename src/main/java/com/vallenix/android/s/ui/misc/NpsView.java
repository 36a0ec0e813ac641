/*
 * initView builds a vertical column of option views from NpsAdapter. Each option gets its index as
 * its score, a description only at the two ends, and starts unchecked. getScore scans the children
 * for a checked option. A score is a child's position, so the order options are added in is what
 * gives them their scores.
 */
package com.vallenix.android.s.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.NpsAdapter;
import unnamed.NpsOptionView;

/**
 * The scores 0 to 10 as a single-choice list; getScore is the one picked, or -1.
 */
public class NpsView extends FbLinearLayout {

    private LinearLayout optionsLayout;

    public NpsView(Context context) {
        super(context);
    }

    public NpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NpsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(VERTICAL);
        addView(optionsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        NpsAdapter adapter = new NpsAdapter(this, (byte) 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            NpsOptionView option = (NpsOptionView) adapter.getView(i, null, optionsLayout);
            option.setScore(i);
            // The first and last options get the end descriptions; the ones between get null.
            option.setDesc(i == 0 ? "完全不会推荐" : i == adapter.getCount() - 1 ? "非常愿意推荐" : null);
            option.setChecked(false);
            optionsLayout.addView(option);
        }
    }

    public static LinearLayout getOptionsLayout(NpsView view) {
        return view.optionsLayout;
    }

    public int getScore() {
        // With several options checked, the lowest index wins.
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            if (((NpsOptionView) optionsLayout.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
