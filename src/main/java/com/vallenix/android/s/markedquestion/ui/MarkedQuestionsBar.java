package com.vallenix.android.s.markedquestion.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.vallenix.android.s.ui.bar.TabbedBackBar;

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
        // the bar's own right item, laid out beside the tabs; its clicks reach the delegate
        filterView = rightView;
    }

    public CheckedTextView getTabView() {
        return filterView;
    }

    public void setRightText(String text) {
        filterView.setText(text);
    }
}
