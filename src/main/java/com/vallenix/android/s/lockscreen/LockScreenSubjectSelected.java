/*
 * Builds a settings row that shows a label from the inherited title and the chosen subject names
 * in a single-line text view that shortens itself, followed by an arrow icon. The name is kept in
 * a field so that applyTheme can write it again.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.s.ui.SectionItemCell;

import info.client.app.R;

import unnamed.ViewId;

public class LockScreenSubjectSelected extends SectionItemCell {
    @ViewId(R.id.text_label)
    protected TextView labelView;
    @ViewId(R.id.text_content)
    private LockScreenSubjectSelectedText contentText;
    @ViewId(R.id.image_arrow)
    private ImageView arrowImage;
    /**
     * Full text last passed in, kept so applyTheme can restore it after the text view has
     * shortened its own copy.
     */
    private String subjectName;

    public LockScreenSubjectSelected(Context context) {
        super(context);
    }

    public LockScreenSubjectSelected(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LockScreenSubjectSelected(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        // requestLayout forces a new measure, so the text view shortens the new string to the
        // width it is given.
        this.contentText.setText(subjectName);
        this.contentText.requestLayout();
    }

    @Override
    protected final void updateViews() {
        // Uses the title field inherited from SectionItemCell.
        this.labelView.setText(this.title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_view_lock_screen_subject_selected;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Writing the name again also resets the text view's full text before the theme changes
        // colors and sizes.
        setSubjectName(this.subjectName);
        getThemePlugin().applyBackground(this, R.drawable.selector_bg_section_item);
        getThemePlugin().applyTextColor(this.labelView, R.color.text_007);
        getThemePlugin().applyTextColor(this.contentText, R.color.text_008);
        getThemePlugin().applyImageResource(this.arrowImage, R.drawable.selector_icon_arrow_right);
    }
}
