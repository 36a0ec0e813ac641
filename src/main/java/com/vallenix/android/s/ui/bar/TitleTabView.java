/*
 * Renders a segmented row of text tabs, each with swappable background and text-colour resources
 * for its selected and unselected states. setTabs rebuilds all children, and setChecked simulates
 * a click, so the same listener handles both user taps and code-driven selection. That listener
 * restyles the newly selected and previously selected tabs, records the index, and then always
 * calls the delegate with the tapped view. applyTheme restyles every tab from lastClickedIndex.
 */
package com.vallenix.android.s.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.DensityUtils;
import unnamed.ScreenDimens;
import unnamed.ViewBinderBase;

public class TitleTabView extends FbLinearLayout {
    /**
     * These resource fields are read when styling, so setters only affect tabs styled afterwards,
     * by setTabs, a click or applyTheme.
     */
    private int bgResId = R.drawable.shape_bg_bar;
    private int bgSelectedResId = R.drawable.shape_bg_bar_selected;
    private int textResId = R.color.text_102;
    private int textSelectedResId = R.color.text_103;
    /**
     * Used as the padding on all four sides of the container.
     */
    public static final int padding = DensityUtils.dpToPx(2);
    ViewBinderBase delegate;
    /**
     * -1 means no tab is selected; setTabs resets it before rebuilding.
     */
    int selectedIndex = -1;
    int lastClickedIndex = -1;

    public TitleTabView(final Context context) {
        super(context);
    }

    public TitleTabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTabView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBgResId(final int bgResId) {
        this.bgResId = bgResId;
    }

    public void setBgSelectedResId(final int bgSelectedResId) {
        this.bgSelectedResId = bgSelectedResId;
    }

    public void setTextResId(final int textResId) {
        this.textResId = textResId;
    }

    public void setTextSelectedResId(final int textSelectedResId) {
        this.textSelectedResId = textSelectedResId;
    }

    public void setTabs(final String[] tabs) {
        if (tabs == null) {
            return;
        }
        // Old tabs are dropped and selectedIndex reset, so the click from setChecked(0) below is
        // never taken for a repeat click on an old tab.
        removeAllViews();
        selectedIndex = -1;
        getThemePlugin().applyBackground(this, bgResId);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < tabs.length; i++) {
            String tabString = tabs[i];
            TextView tab = new TextView(getContext());
            tab.setText(tabString);
            int titlePadding = DensityUtils.dpToPx(3);
            tab.setPadding(ScreenDimens.marginSmall, titlePadding, ScreenDimens.marginSmall, titlePadding);
            tab.setSingleLine(true);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    int index = (Integer) v.getTag();
                    // A repeat click on the selected tab skips restyling but still reaches the
                    // delegate below.
                    if (index != selectedIndex) {
                        updateTabStyle(index, true);
                        lastClickedIndex = index;
                        if (selectedIndex != -1) {
                            updateTabStyle(selectedIndex, false);
                        }
                        selectedIndex = index;
                    }
                    if (delegate != null) {
                        delegate.bindView(v);
                    }
                }
            });
            // Each tab gets weight 1 and zero width, so tabs share the row equally.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Every tab starts unselected; the setChecked(0) below then selects the first one and
            // notifies the delegate.
            updateTabStyle(i, false);
        }
        // An empty array leaves no children, so nothing is selected and the delegate is not
        // called.
        setChecked(0);
    }

    final void updateTabStyle(final int tabIndex, final boolean selected) {
        // The child index must equal the tab index, which holds because setTabs adds only tabs, in
        // order.
        TextView tab = (TextView) getChildAt(tabIndex);
        getThemePlugin().applyBackground(tab, selected ? bgSelectedResId : bgResId);
        getThemePlugin().applyTextColor(tab, selected ? textSelectedResId : textResId);
    }

    public void setChecked(final int index) {
        if (index >= 0 && index < getChildCount()) {
            // performClick runs the tab's listener, so selecting from code restyles the tabs and
            // notifies the delegate just as a tap does.
            getChildAt(index).performClick();
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, bgResId);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Each tag equals its child index, so this marks selected the tab matching
            // lastClickedIndex.
            updateTabStyle(i, (Integer) tab.getTag() == lastClickedIndex);
        }
    }
}
