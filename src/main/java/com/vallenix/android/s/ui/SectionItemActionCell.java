/*
 * Section row with a label, a content text, a text action button and a bottom divider, inflated
 * from its own layout by `SectionItemCell`.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import unnamed.ViewId;

/**
 * 只有文本内容和带文字的操作按钮的section item cell
 *
 */
public class SectionItemActionCell extends SectionItemCell {
    @ViewId(R.id.text_label)
    private TextView labelView;
    @ViewId(R.id.text_content)
    private TextView contentView;
    @ViewId(R.id.text_action)
    public TextView actionView;
    @ViewId(R.id.divider_section)
    private View dividerView;

    public SectionItemActionCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemActionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemActionCell(Context context) {
        super(context);
    }

    public TextView getLabelView() {
        return labelView;
    }

    @Override
    protected final void updateViews() {
        labelView.setText(title);
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_section_item_action_cell;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_section_item);
        getThemePlugin().applyTextColor(labelView, R.color.text_007);
        getThemePlugin().applyTextColor(contentView, R.color.text_new);
        getThemePlugin().applyBackground(dividerView, R.color.section_divider);
        // The action colour is chosen only here from the enabled state, so toggling `actionView`'s
        // enabled state needs another `applyTheme` for the colour to follow.
        if (actionView.isEnabled()) {
            getThemePlugin().applyTextColor(actionView, R.color.text_102);
        } else {
            getThemePlugin().applyTextColor(actionView, R.color.text_202);
        }
    }
}
