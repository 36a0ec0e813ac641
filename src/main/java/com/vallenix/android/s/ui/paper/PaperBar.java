/*
 * Extends the tabbed back bar with a checkable search label pinned to the bar's right edge.
 * initContent runs the parent's setup first and then builds the label. Each tap flips the label's
 * checked state. When the bar's delegate is a ViewBinder, the tap is then reported twice, first as
 * a click and then as the new checked state.
 */
package com.vallenix.android.s.ui.paper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.vallenix.android.s.ui.bar.TabbedBackBar;

import info.app.main.R;

import unnamed.ViewBinder;

/**
 * The paper list's title bar: the tabs, and a search button on the right.
 */
public class PaperBar extends TabbedBackBar {
    private CheckedTextView searchView;

    public PaperBar(Context context) {
        super(context);
    }

    public PaperBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initContent() {
        super.initContent();
        searchView = new CheckedTextView(getContext());
        searchView.setText("搜索");
        searchView.setGravity(Gravity.CENTER);
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchView.setTextColor(getResources().getColor(R.color.text_bar)); // white on the blue bar, as its Back
        // Converts 12 dp to pixels. At density 2.0 this gives 24 px of side padding, and the cast
        // drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        searchView.setPadding(padding, 0, padding, 0);
        // The label's height is the bar's own dimen, so it fills the bar vertically. These are
        // RelativeLayout params, so ALIGN_PARENT_RIGHT places the label only if the bar lays out
        // its children as a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.bar_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(searchView, lp);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling before the callbacks means onSearchToggled gets the state after this
                // tap. A delegate that is not a ViewBinder gets no call, but the label still
                // flips.
                searchView.toggle();
                if (delegate instanceof ViewBinder) {
                    ((ViewBinder) delegate).onSearchClick(searchView);
                    ((ViewBinder) delegate).onSearchToggled(searchView.isChecked());
                }
            }
        });
    }
}
