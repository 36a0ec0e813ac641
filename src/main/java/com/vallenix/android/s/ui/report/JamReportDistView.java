/*
 * Distribution chart for jam reports. It supplies its own height, colors and "me" marker icon to
 * ReportDistView and draws the score beside the bar. Colors and drawables are looked up through
 * NightModeHelper. The near-full test is widened so that a segment starting within the marker
 * width also counts.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import info.o2147.zfd903g.R;

import unnamed.QuizRangeHelper;
import unnamed.NightModeHelper;
import unnamed.ScreenDimens;

public class JamReportDistView extends ReportDistView {
    public JamReportDistView(final Context context) {
        super(context);
    }

    public JamReportDistView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public JamReportDistView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getTotalHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.jam_dist_image_height);
    }

    @Override
    protected final int getTotalColor(final Context context) {
        return NightModeHelper.getColor(context, R.color.bg_013);
    }

    @Override
    protected final int getMeColor(final Context context) {
        return NightModeHelper.getColor(context, R.color.bg_014);
    }

    @Override
    protected final boolean isNearFull(final int segX, final int totalX, final float meWidth) {
        // Also true when segX is less than the marker width, for example segX 20 with a 30 px
        // marker.
        return super.isNearFull(segX, totalX, meWidth) || segX < meWidth;
    }

    @Override
    protected final int getMeBackground(final boolean nearFull) {
        // The same icon is returned whatever the value of nearFull.
        return NightModeHelper.getDrawableId(getContext(), R.drawable.icon_jam_me);
    }

    @Override
    protected final void drawScore(final Canvas canvas) {
        float barX = this.barX;
        float barY = this.barY;
        canvas.drawBitmap(barBitmap, barX, barY, paint);

        float textHeight = getResources().getDimension(R.dimen.text_small);
        paint.setColor(NightModeHelper.getColor(getContext(), R.color.text_028));
        paint.setTextSize(textHeight);
        // The score is formatted by QuizRangeHelper and followed by 分. The text starts marginSmall
        // to the right of the bar bitmap, and its baseline sits marginSmall above the bitmap's
        // bottom edge.
        String text = QuizRangeHelper.formatNumber(data.score) + "分";
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        float padding = ScreenDimens.marginSmall;
        canvas.drawText(text, barX + barBitmap.getWidth() + padding,
                barY + barBitmap.getHeight() - padding, paint);
    }
}
