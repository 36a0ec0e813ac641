package com.vallenix.android.s.markedquestion.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.vallenix.android.s.ui.bar.TabbedBackBar;

import info.app.main.R;

import unnamed.TabBarDelegate;

/**
 * The notebook's title bar: the list and tree tabs, and a filter tab on the right that shows the
 * filter chosen.
 */
public class MarkedQuestionsBar extends TabbedBackBar {
    private CheckedTextView filterView;

    public MarkedQuestionsBar(Context context) {
        super(context);
    }

    public MarkedQuestionsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkedQuestionsBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initContent() {
        super.initContent();
        filterView = new CheckedTextView(getContext());
        filterView.setGravity(Gravity.CENTER);
        filterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        filterView.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.bar_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(filterView, lp);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate instanceof TabBarDelegate) {
                    ((TabBarDelegate) delegate).onClick(filterView);
                }
            }
        });
    }

    public CheckedTextView getTabView() {
        return filterView;
    }

    public void setRightText(String text) {
        filterView.setText(text);
    }
}
