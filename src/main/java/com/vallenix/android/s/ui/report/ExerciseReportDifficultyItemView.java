/*
 * Places a difficulty value marker along a bar and slides it in or out. setDifficultyBarLength
 * must come before setDifficulty, which turns the value into a pixel offset. slideOut and slideIn
 * then translate the view across that offset and tell the delegate when the animation ends.
 * getPosition and setPosition move the view through its right margin.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import info.o2147.zfd903g.R;

import unnamed.DifficultyItemDelegate;
import unnamed.Logger;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ExerciseReportDifficultyItemView extends FbRelativeLayout {
    @ViewId(R.id.difficulty_value)
    private TextView valueText;
    @ViewId(R.id.difficulty_value_bg)
    private ImageView valueBg;

    /**
     * Fraction of the bar length that is kept as padding at each end.
     */
    private double barRatio = 0.13125d;
    private int barLength;
    /**
     * Leftward distance that slideOut moves the view and that slideIn brings it back from. It is
     * zero until setDifficulty runs.
     */
    private int offset;

    public ExerciseReportDifficultyItemView(final Context context, final AttributeSet attrs,
                                            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExerciseReportDifficultyItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportDifficultyItemView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exercise_report_difficulty_item, this, true);
        ViewInjector.injectViews(this, this);
    }

    /**
     * Translates horizontally from l to r over 300 ms at constant speed. Fill-after keeps the view
     * at r afterwards, and the delegate's animationEnd runs at the finish if a delegate is set.
     */
    private void animateTo(int l, int r) {
        TranslateAnimation anim = new TranslateAnimation(l, r, 0, 0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (delegate != null) {
                    delegate.animationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public final void slideOut() {
        animateTo(0, -offset);
    }

    public final void slideIn() {
        animateTo(-offset, 0);
    }

    /**
     * Higher values give smaller offsets. The offset runs from right_padding at difficultyTo to
     * right_padding plus available_length at difficultyFrom, and values outside the range are
     * clamped to those ends. Example: barLength 320 gives padding round(320 × 0.13125) = 42. With
     * a 36 px icon, available_length is 320 − 84 − 36 = 200. For range 1 to 5 and difficulty 4,
     * the offset is (5 − 4) / 4 × 200 + 42 = 92. valueBg must hold a drawable, because its
     * intrinsic width is read here.
     */
    public final void setDifficulty(final double difficultyFrom, final double difficultyTo, final double difficulty) {
        Logger.debug(this, String.format("%.2f/%.2f/%.2f", difficultyFrom, difficultyTo, difficulty));
        final double difficulty_range = difficultyTo - difficultyFrom;
        final int left_padding = (int) Math.round(barLength * barRatio);
        final int right_padding = left_padding;
        final int icon_width = valueBg.getDrawable().getIntrinsicWidth();
        final int available_length = barLength - left_padding - right_padding - icon_width;
        if (difficulty >= difficultyTo) {
            offset = right_padding;
        } else if (difficulty <= difficultyFrom) {
            offset = right_padding + available_length;
        } else {
            offset = (int) ((difficultyTo - difficulty) * 1.0d / difficulty_range * available_length +
                    left_padding);
        }
        valueText.setText(String.format("%.1f", difficulty));
    }

    public void setDifficultyBarLength(final int barLength) {
        this.barLength = barLength;
    }

    public int getPosition() {
        return ((RelativeLayout.LayoutParams) this.getLayoutParams()).rightMargin;
    }

    public void setPosition(final int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Sets the right margin to position and shifts the left margin by the same amount in the
        // other direction. For example, left 10 and right 20 with position 50 gives left −20 and
        // right 50. The layout params must be RelativeLayout params.
        lp.setMargins(lp.leftMargin - (position - getPosition()), lp.topMargin, position, lp.bottomMargin);
        this.setLayoutParams(lp);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyImageResource(valueBg, R.drawable.bg_difficulty_value);
        getThemePlugin().applyTextColor(valueText, R.color.text_report_difficulty_value);
    }

    DifficultyItemDelegate delegate;

    public void setDelegate(final DifficultyItemDelegate delegate) {
        this.delegate = delegate;
    }
}
