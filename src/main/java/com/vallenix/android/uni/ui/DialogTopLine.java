/*
 * Builds a dialog's top border from a left line, a centre image and a right line. The centre
 * image's intrinsic width is read once at init and used to size the left line so the centre piece
 * sits over a given point. The chosen line colour and centre drawable are stored so applyTheme
 * reapplies them after theme changes.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ViewInjector;
import unnamed.ViewId;
import unnamed.NotificationHelper;

public class DialogTopLine extends FbLinearLayout {
    @ViewId(value = R.id.image_line_center) private ImageView lineCenter;
    @ViewId(value = R.id.image_line_left) private View lineLeft;
    @ViewId(value = R.id.image_line_right) private View lineRight;
    private int centerBackgroundId;
    private int centerWidth;
    private int lineBackgroundColorId;

    public DialogTopLine(Context context) {
        super(context);
    }

    public DialogTopLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTopLine(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater,
            AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_dialog_top_line, this, true);
        ViewInjector.injectViews(this, this);
        // Taken from the centre background at inflate time, so a later setCenterLineBackground
        // with a different width does not update it.
        centerWidth = lineCenter.getBackground().getIntrinsicWidth();
        lineBackgroundColorId = R.color.bg_dialog_top_line;
        centerBackgroundId = R.drawable.dialog_top_line_center;
    }

    public final int getLineHeight() {
        // Height left for the lines once the centre image's height is taken off the shared
        // top-line height.
        return NotificationHelper.topLineHeight - lineCenter.getBackground().getIntrinsicHeight();
    }

    public final void setLeftLineWidth(int measuredWidth) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineLeft
                .getLayoutParams();
        // Subtracts half the centre width so the centre image is centred on measuredWidth; e.g.
        // 300 with a 40 px centre gives a 280 px left line.
        layoutParams.width = measuredWidth - centerWidth / 2;
        lineLeft.setLayoutParams(layoutParams);
    }

    public void setCenterLineBackground(int centerBackgroundId) {
        // Stored so applyTheme restores this drawable, not the default, on later theme changes;
        // setLineBackgroundColorId does the same for the lines.
        this.centerBackgroundId = centerBackgroundId;
        getThemePlugin().applyBackground((View) lineCenter, this.centerBackgroundId);
    }

    public void setLineBackgroundColorId(int lineBackgroundColorId) {
        this.lineBackgroundColorId = lineBackgroundColorId;
        getThemePlugin().applyAltBackground(lineLeft, this.lineBackgroundColorId);
        getThemePlugin().applyAltBackground(lineRight, this.lineBackgroundColorId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(lineLeft, lineBackgroundColorId);
        getThemePlugin().applyAltBackground(lineRight, lineBackgroundColorId);
        getThemePlugin().applyBackground((View) lineCenter, centerBackgroundId);
    }
}
