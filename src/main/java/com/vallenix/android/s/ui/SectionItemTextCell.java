/*
 * Section row with an optional icon, a label, a content text that falls back to a hint, a
 * description, a right arrow and a section divider. The base class fills the icon, title, hint,
 * arrow and divider fields from XML and then calls `updateViews`. The setters here change those
 * views afterwards and keep `title`, `content` and `showDivider` in step, so `applyTheme` can
 * redraw the content with the right colour.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import unnamed.StringUtils2;
import unnamed.ViewId;

/**
 * 只有文本内容和带编辑符号的section item cell
 *
 */
public class SectionItemTextCell extends SectionItemCell {

    @ViewId(R.id.text_label)
    protected TextView labelView;
    @ViewId(R.id.divider_label)
    protected TextView dividerLabelView;
    @ViewId(R.id.image_label)
    private ImageView iconView;
    @ViewId(R.id.text_content)
    protected TextView contentView;
    @ViewId(R.id.text_desc)
    private TextView descView;
    @ViewId(R.id.image_arrow)
    private ImageView arrowView;
    @ViewId(R.id.divider_section)
    private View dividerView;

    /**
     * Last value passed to `setContentText`; `applyTheme` replays it to recolour the content.
     */
    protected String content;

    public SectionItemTextCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemTextCell(Context context) {
        super(context);
    }

    public final void setLabelText(String labelText) {
        title = labelText;
        labelView.setText(labelText);
    }

    /**
     * Applies a colour state list, unlike the plain colours used elsewhere, so the label colour
     * can depend on view state.
     */
    public final void setLabelColor(int colorResId) {
        getThemePlugin().applyTextColorList(labelView, colorResId);
    }

    public final void showLabelDivider() {
        dividerLabelView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty text shows the hint in the hint colour when there is one. With no hint the view is
     * cleared but keeps whatever colour it had. Non-empty text uses the normal content colour.
     */
    public final void setContentText(String text) {
        content = text;
        if (StringUtils2.isEmpty(text)) {
            if (StringUtils2.isNotEmpty(hint)) {
                contentView.setText(hint);
                getThemePlugin().applyTextColor(contentView, R.color.text_edit_hint);
            } else {
                contentView.setText("");
            }
        } else {
            contentView.setText(text);
            getThemePlugin().applyTextColor(contentView, R.color.text_008);
        }
    }

    public TextView getLabelView() {
        return labelView;
    }

    public final void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setSectionDividerVisible(boolean visible) {
        // Stores the choice so it matches the divider state; INVISIBLE keeps the row height
        // stable.
        showDivider = visible;
        dividerView.setVisibility(showDivider ? VISIBLE : INVISIBLE);
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getImageView() {
        return iconView;
    }

    public View getSectionDivider() {
        return dividerView;
    }

    @Override
    protected final void updateViews() {
        // Icon resource 0 means no icon, so the image view is removed from layout instead of being
        // drawn empty.
        if (iconResId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            getThemePlugin().applyImageResource(iconView, iconResId);
        }
        labelView.setText(title);
        setArrowVisible(showArrow);
        setSectionDividerVisible(showDivider);
        // Description is only ever hidden here, never shown, so a visible description depends on
        // the layout default.
        if (hideDesc) {
            descView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_section_item_text_cell;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Re-running `setContentText` re-picks the hint or content colour for the current theme.
        setContentText(content);
        getThemePlugin().applyBackground(this, R.drawable.selector_bg_section_item);
        getThemePlugin().applyTextColor(labelView, R.color.text_007);
        getThemePlugin().applyTextColor(dividerLabelView, R.color.text_007);
        getThemePlugin().applyImageResource(arrowView, R.drawable.selector_icon_arrow_right);
        getThemePlugin().applyBackground(dividerView, R.color.section_divider);
        getThemePlugin().applyTextColor(descView, R.color.text_008);
        // Re-applies the icon so themed variants of the resource take effect.
        if (iconResId != 0) {
            getThemePlugin().applyImageResource(iconView, iconResId);
        }
    }

    public void setDescText(String descText) {
        descView.setText(descText);
    }
}
