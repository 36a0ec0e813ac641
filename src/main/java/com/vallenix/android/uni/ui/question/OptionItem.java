/*
 * Shows one answer option as a row, with an OptionButton on the left and a UniUbbView for the
 * option text. Callers bind it either as answerable (bindEnabledOption) or as a result
 * (bindDisabledOption). Enabled rows toggle the selection or clear an exclusion on click, mark the
 * option excluded on long click, and report each change to checkStateListener. Excluded or
 * auto-excluded options dim their text to half opacity. The static helpers estimate the row's
 * height and width from the configured font size without needing an instance.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import unnamed.AnswerFormatUtils;
import unnamed.DensityUtils;
import unnamed.TextSizeConfig;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.OptionButton;
import unnamed.OptionCheckListener;
import unnamed.Themeable;
import unnamed.UbbIndent;
import unnamed.ViewAlphaUtils;

public class OptionItem extends FbLinearLayout implements Themeable {
    /**
     * The same value serves as vertical padding and horizontal margin.
     */
    protected static final int optionPadding = NotificationHelper.itemPadding;
    protected static final int optionMargin = NotificationHelper.itemPadding;

    public OptionButton checkBox;
    public UniUbbView contentView;

    public OptionItem(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        // Uses optionMargin on the left and right and optionPadding on the top and bottom.
        setPadding(optionMargin, optionPadding, optionMargin, optionPadding);

        final LayoutParams params;
        checkBox = new OptionButton(context);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dpToPx(2);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(checkBox, params);

        final LayoutParams contentParams;
        contentView = new UniUbbView(context);
        // A width of 0 with weight 1 lets the text take all the width left beside the button.
        contentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        contentParams.weight = 1;
        contentParams.leftMargin = DensityUtils.dpToPx(7);
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        contentView.setTextColorId(R.color.text_question);
        addView(contentView, contentParams);
        // Must come after checkBox is created, because setEnabled calls it and installs the click
        // handlers.
        setEnabled(true);
    }

    public final void bindEnabledOption(OptionType type, String content, int index,
                                        boolean selected, boolean excluded, boolean autoExcluded) {
        final OptionButton cb = checkBox;
        cb.setEnabled(true);
        cb.setChecked(selected);
        cb.optionType = type;
        cb.index = index;
        // isEnabled is true here. Exclusion applies only to an unchecked option, and
        // auto-exclusion only to one that is neither checked nor excluded. For example,
        // selected=true with excluded=true clears both flags.
        cb.excluded = cb.isEnabled() && !cb.isChecked() && excluded;
        cb.autoExcluded = cb.isEnabled() && !cb.isChecked() && !excluded && autoExcluded;
        cb.refreshState();
        cb.refreshText();
        // Called after the flags are set, so the text opacity matches them.
        updateDimming();

        contentView.setUbbAndClearHighlights(content);
    }

    public final void bindDisabledOption(OptionType optionType, String content, int index,
                                         boolean wrongOption, boolean selected) {
        final OptionButton cb = checkBox;
        cb.setEnabled(false);
        cb.setChecked(selected);
        // For a wrong option, selected=true sets half and selected=false sets wrong. Both
        // exclusion flags are cleared, so the text shows at full opacity.
        cb.wrong = wrongOption && !selected;
        cb.half = wrongOption && selected;
        cb.optionType = optionType;
        cb.index = index;
        cb.excluded = false;
        cb.autoExcluded = false;
        cb.refreshState();
        cb.refreshText();
        updateDimming();

        contentView.setUbbAndClearHighlights(content);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        checkBox.setEnabled(isEnabled);
        // A click first clears an exclusion, then an auto-exclusion, and only otherwise toggles
        // the selection. Each branch reports a different listener event.
        if (isEnabled) {
            setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (checkBox.isExcluded()) {
                        Logger.debug("5in7");
                        setExcluded(false);
                        // Every path calls checkStateListener without a null check, so it must be
                        // set before the row can be clicked.
                        checkStateListener.onCheckUpdated(false);
                    } else if (checkBox.isAutoExcluded()) {
                        Logger.debug("5in7");
                        setAutoExcluded(false);
                        checkStateListener.onCheckStart();
                    } else {
                        Logger.debug("5in7");
                        checkBox.toggle();
                        if (checkBox.isChecked()) {
                            checkStateListener.onCheckEnd();
                        } else {
                            checkStateListener.onCheckCancelled();
                        }
                        checkStateListener.onCheckStateChanged(checkBox.isChecked());
                    }
                }
            });
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    if (checkBox.isExcluded()) {
                        Logger.debug("5in7");
                        setExcluded(false);
                        checkStateListener.onCheckUpdated(false);
                    } else if (checkBox.isAutoExcluded()) {
                        Logger.debug("5in7");
                        setAutoExcluded(false);
                        checkStateListener.onCheckStart();
                    } else {
                        Logger.debug("5in7");
                        final boolean checked = checkBox.isChecked();
                        setExcluded(true);
                        if (checked) {
                            checkStateListener.onCheckStateChanged(false);
                            checkStateListener.onCheckCancelled();
                        }
                        checkStateListener.onCheckUpdated(true);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } else {
            // A disabled row drops both handlers and ignores taps.
            setOnClickListener(null);
            setOnLongClickListener(null);
        }
    }

    public final void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Text shows at 0.5 alpha when either exclusion flag is set, and at 1 otherwise.
     */
    private void updateDimming() {
        if (checkBox.isExcluded() || checkBox.isAutoExcluded()) {
            ViewAlphaUtils.setAlpha(contentView, 0.5f);
        } else {
            ViewAlphaUtils.setAlpha(contentView, 1);
        }
    }

    public void setExcluded(boolean excluded) {
        checkBox.setExcluded(excluded);
        updateDimming();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        checkBox.setAutoExcluded(autoExcluded);
        updateDimming();
    }

    public UniUbbView getContentView() {
        return contentView;
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackground(this, R.drawable.selector_option_item_bg);
    }

    @Override
    public final void applyMode(int mode) {
        contentView.applyMode(mode);
    }

    /**
     * Takes the larger of two lines of text and the button drawable's height, then adds the
     * padding on both sides. For example, 2 × 20 px = 40 against a 48 px drawable gives 48 plus 2
     * × optionPadding plus 2 × OptionButton.padding.
     */
    public static int getItemHeight() {
        final int textHeight = DensityUtils.spToPx(TextSizeConfig.getInstance().fontSize) * 2;
        final int optionButtonHeight = UniApplication.getInstance().getResources().getDrawable(R.drawable.option_btn_wrong).getIntrinsicHeight();
        return 2 * optionPadding + 2 * OptionButton.padding + (textHeight > optionButtonHeight ? textHeight :
                optionButtonHeight);
    }

    /**
     * Estimates the one-line width of a formatted option as its measured text width plus the icon
     * width, both horizontal margins, the UBB margin and the scaled indents. content must not be
     * null, because it is trimmed.
     */
    public static int measureWidth(int optionIndex, String content, boolean hasSpace) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.spToPx(TextSizeConfig.getInstance().fontSize));
        String formattedContent = AnswerFormatUtils.formatAnswerText(optionIndex, content.trim(), hasSpace);
        int textWidth = (int) Math.ceil(paint.measureText(formattedContent));
        int optionIconWidth = UniApplication.getInstance().getResources().getDrawable(R.drawable.option_btn_wrong).getIntrinsicWidth();
        int viewMarginWidth = 2 * optionMargin;
        int ubbViewMarginWidth = UniApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.margin_ubb_h);
        int ubbViewInnerMarginWidth = (int) Math.ceil((UbbIndent.before + UbbIndent.after) * 1.7f);
        return textWidth + optionIconWidth + viewMarginWidth + ubbViewMarginWidth + ubbViewInnerMarginWidth;
    }

    public void setOnCheckStateChangeListener(OptionCheckListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    public OptionCheckListener checkStateListener;

    /**
     * Selection kind stored on the OptionButton by both bind methods.
     */
    public enum OptionType {
        /**
         * 单项选择
         */
        SINGLE,

        /**
         * 多项选择
         */
        MULTI,

        TRUE_OR_FALSE
    }
}
