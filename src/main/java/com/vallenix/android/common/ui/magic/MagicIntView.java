/*
 * Shows an integer in a TextView, either set at once or counted up from zero through an
 * IntAnimationHandler. For an animated change the view works out a frame count and a step size. It
 * stores them in fields the handler reads through the static accessors, and records the target in
 * number right away. A non-animated animateToValue only stores the value as pending, and
 * commitPending later animates to it.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.IntAnimationHandler;
import unnamed.MagicDiffUpdatable;

/**
 * Shows an integer and counts up to a new value with an animation.
 */
public class MagicIntView extends TextView implements MagicDiffUpdatable {
    /**
     * Null until the first setValue or animateToValue, even though initView shows "0", so the
     * first animated call always runs.
     */
    private Integer number;

    /** to display '?' or other sth. instead of a number */
    public static int NO_NUMBER = -1;
    public static String NO_TEXT = "?";

    /** value stored by a non-animated call, applied by commitPending() */
    private Integer pendingNumber;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final boolean hasPending() {
        return pendingNumber != null;
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final void commitPending() {
        if (hasPending() && pendingNumber != number) {
            animateToValue(pendingNumber, true);
            // Cleared after animating, so a second commitPending does nothing until a new value is
            // stored.
            pendingNumber = null;
        }
    }

    public MagicIntView(Context context) {
        super(context);
        initView();
    }

    public MagicIntView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MagicIntView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private IntAnimationHandler handler;
    private int frameCount;
    private int stepValue;

    // Accessors for the animation handler.
    public static int getFrameCount(MagicIntView view) {
        return view.frameCount;
    }

    public static void showNumber(MagicIntView view, int number) {
        view.showText(number);
    }

    public static Integer getNumber(MagicIntView view) {
        return view.number;
    }

    public static int getStepValue(MagicIntView view) {
        return view.stepValue;
    }

    private void initView() {
        handler = new IntAnimationHandler(this, (byte) 0);
        setText("0");
    }

    public final void setValue(int number) {
        if (number == NO_NUMBER) {
			setText(NO_TEXT);
			setNumber(NO_NUMBER);
		} else {
        	showText(number);
        	setNumber(number);
		}
    }

    public final void animateToValue(int val, boolean animated) {
        if (!animated) {
            pendingNumber = val;
        } else if (val == NO_NUMBER) {
			// Queued handler messages of what 0 are dropped before "?" is shown.
			handler.removeMessages(0);
			setText(NO_TEXT);
			setNumber(NO_NUMBER);
		} else if (number == null || val != number) {
            // Counting always starts at 0, not at the value currently shown.
            int fromValue = 0;
            int toValue = val;
            handler.removeMessages(0);
            // Zero and negative targets other than NO_NUMBER are shown at once, without counting.
            if (toValue <= 0) {
                showText(toValue);
            } else {
                float diff = toValue - fromValue;
                // Smaller targets get more frames. For 10, 800/10 gives 80 frames. From 32 upward
                // the result falls below 25 and is raised to 25; for 100, 8 becomes 25.
                int frameCount = Math.round(800.0f / diff);
                if (frameCount < 25) {
                    frameCount = 25;
                }
                // For 100 with 25 frames, 25*100/800 = 3.125 rounds to 3; for 10 with 80 frames
                // the step is 1; for 2000 it is 63. The step never drops below 1.
                int stepValue = Math.round(frameCount * diff / 800.0f);
                if (stepValue <= 0) {
                    stepValue = 1;
                }
                this.frameCount = frameCount;
                this.stepValue = stepValue;

                handler.animateFrom(fromValue);
            }
            // Set before the count finishes, so a repeat call with the same value while counting
            // is ignored.
            setNumber(val);
        }
    }

    private void showText(int number) {
        final String text = String.valueOf(number);
        setText(text);
    }

    private void setNumber(int number) {
        this.number = number;
    }

}
