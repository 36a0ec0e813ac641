/*
 * Checkable text button bound to one Action, shown either as an icon background or as a text
 * label. setAction chooses the look and padding from which of the action's resource ids is set,
 * setCheckedState maps menu state onto checked and enabled, and applyTheme reapplies the icon or
 * the text colour.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

import unnamed.ThemeSupport;
import unnamed.NightModeHelper;
import unnamed.DensityUtils;

public class KeypointActionButton extends CheckedTextView implements ThemeSupport {
    /**
     * Smaller bottom padding used only for text actions, 12 dp against 15 dp elsewhere.
     */
    private static final int bottomPaddingWithText = DensityUtils.dpToPx(12f);
    private static final int horizontalPadding = DensityUtils.dpToPx(15f);
    private static final int verticalPadding = DensityUtils.dpToPx(15f);
    private Action action;

    public KeypointActionButton(Context context) {
        super(context);
        initView();
    }

    public KeypointActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeypointActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        getThemePlugin().applyTextColor(this, R.color.selector_text_action);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        setChecked(false);
        setSingleLine(true);
    }

    public final void setAction(Action action) {
        this.action = action;
        // The drawable wins when both ids are set; an action with neither keeps the previous text
        // and padding.
        if (action.getDrawableId() != 0) {
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            getThemePlugin().applyAltBackground(this, action.getDrawableId());
        } else if (action.getTextId() != 0) {
            setPadding(horizontalPadding, verticalPadding, horizontalPadding,
                bottomPaddingWithText);
            setText(action.getTextId());
        }
        setChecked(false);
        setEnabled(true);
    }

    /**
     * With clicking true, checked becomes the inverse of enabled and the button stays enabled.
     * With clicking false it is unchecked and enabled is passed straight through, e.g. (false,
     * false) gives a disabled, unchecked button.
     */
    public final void setCheckedState(boolean enabled, boolean clicking) {
        if (clicking) {
            setChecked(!enabled);
            setEnabled(true);
            return;
        }
        setChecked(false);
        setEnabled(enabled);
    }

    public Action getAction() {
        return action;
    }

    @Override
    public final void applyTheme() {
        // Reads action, so setAction must have been called first.
        if (action.getDrawableId() != 0) {
            getThemePlugin().applyAltBackground(this, action.getDrawableId());
        } else if (action.getTextId() != 0) {
            getThemePlugin().applyTextColor(this, R.color.selector_text_action);
        }
    }

    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * BROWSE is shown as text, PRACTICE and MORE as icons.
     */
    public enum Action {
        BROWSE(0, R.string.browse), PRACTICE(R.drawable.selector_btn_practice, 0), MORE(
                R.drawable.selector_btn_action_more, 0);
        private int drawableId;
        private int textId;

        private Action(int drawableId, int textId) {
            this.drawableId = drawableId;
            this.textId = textId;
        }

        public final int getDrawableId() {
            return drawableId;
        }

        /**
         * Enum constants are single shared instances, so this changes the label for every button
         * using this action for the rest of the process.
         */
        public final void setTextId(int textId) {
            this.textId = textId;
        }

        final int getTextId() {
            return textId;
        }

    }
}
