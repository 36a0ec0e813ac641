/*
 * Tip banner with one text view whose text colour and background can change at run time. setTip
 * stores the resource ids and applies them at once, and applyTheme reapplies them on later theme
 * changes.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ViewInjector;
import unnamed.ViewId;

public class HeaderTipView extends FbLinearLayout {
    /**
     * Resource ids; 0 means not set, and applyTheme then leaves that attribute as it was.
     */
    private int textBackgroundId;
    private int textColorId;

    @ViewId(value = R.id.text_tip) private TextView tipView;

    public HeaderTipView(Context context) {
        super(context);
    }

    public HeaderTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTipView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater,
            AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_header_tip, this, true);
        ViewInjector.injectViews(this, this);
    }

    public final void setTip(String tip, int textBackgroundId, int textColorId) {
        tipView.setText(tip);
        this.textBackgroundId = textBackgroundId;
        this.textColorId = textColorId;
        // Applies the new ids immediately instead of waiting for the next theme change.
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        if (textColorId != 0) {
            getThemePlugin().applyTextColor(tipView, textColorId);
        }
        if (textBackgroundId != 0) {
            getThemePlugin().applyAltBackground(this, textBackgroundId);
        }
    }
}
