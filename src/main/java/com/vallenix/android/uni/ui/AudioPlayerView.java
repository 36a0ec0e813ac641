/*
 * Draws an audio player as a horizontal progress track with the play button riding on it as a seek
 * thumb. onMeasure caches the button size, onLayout centres the track vertically and slides the
 * play container along it in proportion to the progress, and touch handling turns drags into
 * progress updates and delegate scroll callbacks. The shared dragging flag makes updateProgress
 * ignore ordinary updates while the user drags. Whenever the play button is disabled, progress,
 * count-down and loading updates are ignored and the thumb is drawn at the right end.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

import unnamed.ActivityCallbacks;
import unnamed.ViewInjector;
import unnamed.ViewId;
import unnamed.VisibilityListener;
import unnamed.ThemeSupport;
import unnamed.NightModeHelper;
import unnamed.ViewAlphaUtils;

public class AudioPlayerView extends ViewGroup implements ActivityCallbacks, ThemeSupport {
    /**
     * Number shown by updateCountDown while it is above zero; set to 3 at init and not changed
     * elsewhere in this class.
     */
    public int countDown;
    @ViewId(value = R.id.btn_play) public CheckedTextView playButton;
    @ViewId(value = R.id.progress_bar) public ProgressBar progressBar;
    @ViewId(value = R.id.count_down) TextView countDownView;
    /**
     * Stays false until a caller sets it, and while false onTouchEvent consumes nothing, so
     * seeking by touch is off by default.
     */
    public boolean touchEnabled;
    VisibilityListener delegate;
    @ViewId(value = R.id.progress) private ProgressBar loadingBar;
    @ViewId(value = R.id.play_container) private View playContainer;
    /**
     * Play button size cached by onMeasure so onLayout can place the thumb without reading the
     * button again.
     */
    private int buttonHeight;
    private int buttonWidth;
    private boolean dragging;
    /**
     * X of the last ACTION_DOWN, compared against touchSlop to decide when a horizontal drag
     * starts.
     */
    private float touchDownX;
    private int touchSlop;

    /** True while the user drags the thumb. */
    public final boolean isSeeking() {
        return dragging;
    }

    public AudioPlayerView(Context context) {
        super(context);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }

    public void setDelegate(VisibilityListener delegate) {
        this.delegate = delegate;
    }

    private void initView(Context context, LayoutInflater inflater) {
        inflater.inflate(R.layout.view_audio_player, this, true);
        ViewInjector.injectViews(this, this);
        // The progress bar keeps no saved state of its own, so after a state restore it shows only
        // what callers set.
        progressBar.setSaveEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        countDown = 3;
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // While the count-down is visible a tap reports onDismiss; otherwise an unchecked
                // button reports onShow and a checked one onHide. The delegate must be set before
                // the first tap.
                if (countDownView.getVisibility() == View.VISIBLE) {
                    delegate.onDismiss();
                } else if (!playButton.isChecked()) {
                    delegate.onShow();
                } else {
                    delegate.onHide();
                }
            }
        });
    }

    public final void setChecked(boolean checked) {
        playButton.setChecked(checked);
    }

    public final boolean isButtonDisabled() {
        return !playButton.isEnabled();
    }

    public final void updateProgress(int progress, boolean override) {
        if (!isButtonDisabled()) {
            // Returns only when override is false and a drag is in progress, so playback updates
            // cannot pull the thumb from under the finger; onTouchEvent passes true to get
            // through. requestLayout follows because the thumb position is computed in onLayout.
            if (!(override || !dragging)) {
                return;
            }
            progressBar.setProgress(progress);
            requestLayout();
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    /**
     * Returns true only when the count-down is shown: showCountDown set and countDown above zero,
     * e.g. 3 shows "3" at 0.8 alpha. Any other enabled case hides it with zero alpha; a disabled
     * button leaves it untouched and returns false.
     */
    public final boolean updateCountDown(boolean showCountDown) {
        if (!isButtonDisabled()) {
            if (showCountDown && countDown > 0) {
                countDownView.setVisibility(VISIBLE);
                ViewAlphaUtils.setAlpha(countDownView, 0.8F);
                countDownView.setText(String.valueOf(countDown));
                return true;
            } else {
                ViewAlphaUtils.setAlpha(countDownView, 0.0F);
                countDownView.setVisibility(GONE);
            }
        }
        return false;
    }

    public final void setLoading(boolean loading) {
        if (!isButtonDisabled()) {
            // While loading, the spinner shows and the play button stops taking clicks.
            loadingBar.setVisibility(loading ? VISIBLE : GONE);
            playButton.setClickable(!loading);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // DOWN and MOVE mark a drag; UP or CANCEL below clear it after the final callback.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            dragging = true;
        }
        // Map the touch position onto a 0..1 fraction of the track
        int buttonWidth = playButton.getMeasuredWidth();
        // Track length leaves out the padding and one button width because the thumb's centre can
        // only travel that far. Example: width 500, no padding, button 100 gives 400; a touch at x
        // 250 gives (250 - 50) / 400 = 0.5, and with max 1000 the progress becomes 500.
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - buttonWidth;
        float fraction = event.getX() - getPaddingLeft() - buttonWidth / 2;
        fraction /= width;
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        updateProgress((int) (progressBar.getMax() * fraction), true);
        // Keeps the parent from taking over the gesture while seeking.
        disallowParentIntercept();
        // The last event reports the final fraction with true so the delegate can commit the seek;
        // earlier events pass false.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            delegate.onScroll(fraction, true);
            dragging = false;
        } else {
            delegate.onScroll(fraction, false);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // DOWN is passed to super rather than claimed, so children such as the play button still
        // get taps; only a move farther than touchSlop from the down point is claimed, which
        // routes the rest of the gesture to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            disallowParentIntercept();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE &&
                Math.abs(event.getX() - touchDownX) > touchSlop) {
            disallowParentIntercept();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    private void disallowParentIntercept() {
        ViewParent parentView = getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerLeft = getPaddingLeft();
        int innerRight = r - l - getPaddingRight();
        int innerTop = getPaddingTop();
        int innerBottom = b - t - getPaddingBottom();

        int progressHeight = progressBar.getMeasuredHeight();
        // Centres inside the padding: with inner height 100 and a track 20 high, top = 40 +
        // paddingTop.
        int top = ((innerBottom - innerTop - progressHeight) / 2) + innerTop;
        progressBar.layout(innerLeft, top, innerRight, top + progressHeight);

        // Place the play button along the track according to the progress
        top = ((innerBottom - innerTop - buttonHeight) / 2) + innerTop;
        // A disabled button forces ratio 1, putting the thumb at the right end. Example: inner
        // width 400, button 100, progress 250 of 1000 gives left = 0.25 * 300 + innerLeft = 75 +
        // innerLeft.
        float progressRatio = isButtonDisabled() ? 1.0F : (float) progressBar.getProgress() / progressBar.getMax();
        int left = (int) (progressRatio * (innerRight - innerLeft - buttonWidth) + innerLeft);
        playContainer.layout(left, top, left + buttonWidth, top + buttonHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured first because the size below is derived from their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        buttonWidth = playButton.getMeasuredWidth();
        buttonHeight = playButton.getMeasuredHeight();

        int width = widthSize;
        int height = heightSize;

        // When not EXACTLY, the view wants the wider of track and button plus padding; AT_MOST
        // caps this at the given size, UNSPECIFIED takes it as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = Math.max(progressBar.getMeasuredWidth(), buttonWidth);
            width += getPaddingLeft() + getPaddingRight();
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                width = Math.min(widthSize, width);
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = Math.max(progressBar.getMeasuredHeight(), buttonHeight);
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                height = Math.min(heightSize, height);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void applyTheme() {
        // Each part is styled through the shared ThemePlugin instance; the constructors call this
        // once after initView.
        getThemePlugin().applyProgressDrawable(progressBar);
        getThemePlugin().applyBackground((View) playButton, R.drawable.selector_btn_play);
        getThemePlugin().applyAltBackground((View) countDownView, R.drawable.shape_audio_play_bg);
        getThemePlugin().applyTextColor(countDownView, R.color.text_white);
        getThemePlugin().applyAltBackground(loadingBar, R.drawable.shape_audio_play_bg);
    }

    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
