/*
 * Single-choice list that tells a listener when the checked position changes. Checks made by code
 * through setItemChecked and by taps through performItemClick both go through notifyChoiceChanged,
 * which fires only when the position differs from lastCheckedPosition; selectItem checks without
 * notifying.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin.THEME;
import com.vallenix.android.s.ui.paper.LevelIndexableListView;

import unnamed.OnChoiceChangedListener;
import unnamed.IndicatorStyle;

public class SingleChoiceListView extends LevelIndexableListView {
    private OnChoiceChangedListener choiceListener;
    /**
     * -1 until anything is checked, so the first real check always counts as a change.
     */
    private int lastCheckedPosition;

    public SingleChoiceListView(Context context) {
        super(context);
        lastCheckedPosition = -1;
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public SingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastCheckedPosition = -1;
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public SingleChoiceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastCheckedPosition = -1;
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setOnChoiceChangedListener(OnChoiceChangedListener listener) {
        choiceListener = listener;
    }

    public final void selectItem(int position) {
        // Calls super directly to skip the listener, then records the position so a later check of
        // the same position is not reported either.
        super.setItemChecked(position, true);
        lastCheckedPosition = position;
    }

    @Override
    public void setItemChecked(int position, boolean value) {
        super.setItemChecked(position, value);
        // Reports position even when value is false, so an uncheck is reported as that position.
        notifyChoiceChanged(position);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean result = super.performItemClick(view, position, id);
        // Reads the position after the click has been applied, so the listener sees the new
        // selection.
        notifyChoiceChanged(getCheckedItemPosition());
        return result;
    }

    private void notifyChoiceChanged(int currentCheckedPosition) {
        // Without a listener lastCheckedPosition is not updated, so a listener set later compares
        // against an older position.
        if (choiceListener != null && lastCheckedPosition != currentCheckedPosition) {
            choiceListener.onItemSelected(currentCheckedPosition);
            lastCheckedPosition = currentCheckedPosition;
        }
    }

    @Override
    protected final IndicatorStyle createListTheme(THEME theme) {
        if (theme == THEME.DAY) {
            return IndicatorStyle.createLightStyle(1);
        } else {
            return IndicatorStyle.createDarkStyle(1);
        }
    }
}
