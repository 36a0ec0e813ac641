/*
 * init picks a style and creates the IndexScroller. Each scroll callback calls show, which sets
 * the animator to 1 and schedules it back to 0 after 1500 ms. draw paints the bar over the
 * finished list. Touches go to the scroller first, and it consumes only those inside a visible
 * bar. setLevels supplies the labels and the positions they jump to.
 */
package com.vallenix.android.s.ui.paper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemePlugin.THEME;

import unnamed.IndicatorStyle;

/**
 * A list with an index bar on its right edge. The bar shows the level labels while the list
 * scrolls and jumps to a level when touched.
 */
public class LevelIndexableListView extends ListView {
    public IndexScroller scroller;
    private IndicatorStyle style;

    public LevelIndexableListView(Context context) {
        super(context);
        init();
    }

    public LevelIndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelIndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The style is taken once, from the theme at construction.
        style = createListTheme(ThemePlugin.getInstance().getTheme());
        scroller = new IndexScroller(this);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires often, and each call pushes the hide back.
                scroller.show();
            }
        });
    }

    protected IndicatorStyle createListTheme(THEME theme) {
        // The day theme gets the light style; any other theme gets the dark one.
        return theme == THEME.DAY ? IndicatorStyle.createLightStyle(1) : IndicatorStyle.createDarkStyle(1);
    }

    /**
     * labels[i] starts at list position positions[i].
     */
    public final void setLevels(String[] labels, int[] positions) {
        // positions must be at least as long as labels, since onTouch indexes positions by label
        // index.
        scroller.labels = labels;
        scroller.positions = positions;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        scroller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The list handles a touch only when the scroller declines it.
        return scroller.onTouch(ev) || super.onTouchEvent(ev);
    }

    /**
     * Fades out a while after the last scroll; state 0 is hidden, 1 shown.
     */
    public static final class IndexAnimator {
        public int state;

        public final void setState(int state) {
            this.state = state;
        }
    }

    public final class IndexScroller {
        public final View hostView;
        public final IndexAnimator animator = new IndexAnimator();
        String[] labels;
        int[] positions;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private final Runnable hide = new Runnable() {
            @Override
            public void run() {
                animator.setState(0);
                hostView.invalidate();
            }
        };

        IndexScroller(View hostView) {
            this.hostView = hostView;
            this.density = hostView.getResources().getDisplayMetrics().density;
        }

        public final void scheduleUpdate(long delay) {
            // Removing the pending hide first leaves one at most, so each call restarts the delay.
            hostView.removeCallbacks(hide);
            hostView.postDelayed(hide, delay);
        }

        final void show() {
            // Without labels the bar never shows.
            if (labels == null || labels.length == 0) {
                return;
            }
            animator.setState(1);
            hostView.invalidate();
            scheduleUpdate(1500L);
        }

        private RectF bar() {
            // The style's radius, or 26 without a style, is scaled by density; at density 3, 26
            // gives 78 px.
            float width = (style == null ? 26.0f : style.shape.radius) * density;
            return new RectF(hostView.getWidth() - width, 0, hostView.getWidth(), hostView.getHeight());
        }

        final void draw(Canvas canvas) {
            if (animator.state == 0 || labels == null || labels.length == 0) {
                return;
            }
            RectF bar = bar();
            // Masking with 0x33FFFFFF caps the alpha at 0x33; 0xFF112233 becomes 0x33112233.
            paint.setColor(style == null ? 0x220099FF : style.shape.borderColor & 0x33FFFFFF);
            canvas.drawRect(bar, paint);
            paint.setColor(style == null ? 0xFF0099FF : style.shape.foregroundColor);
            paint.setTextSize(11 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // Each label gets an equal slot, and its baseline sits at the slot's centre plus half
            // the text size. Example: height 1200, 4 labels and text size 33 give step 300 and a
            // first baseline of (300+33)/2 = 166.5.
            float step = bar.height() / labels.length;
            for (int i = 0; i < labels.length; i++) {
                canvas.drawText(labels[i], bar.centerX(), step * i + (step + paint.getTextSize()) / 2, paint);
            }
        }

        final boolean onTouch(MotionEvent ev) {
            // When the bar is hidden or the touch lands outside it, false is returned so the list
            // scrolls normally.
            if (animator.state == 0 || labels == null || labels.length == 0 || !bar().contains(ev.getX(), ev.getY())) {
                return false;
            }
            // The label is picked by the touch's share of the height: y 700 of 1200 with 4 labels
            // gives 2.33, so 2. The clamp catches the bottom edge and beyond.
            int index = (int) (ev.getY() / hostView.getHeight() * labels.length);
            index = Math.max(0, Math.min(labels.length - 1, index));
            // Scrolls the enclosing list to the level's first position.
            setSelection(positions[index]);
            // Keeps the bar visible while the user drags along it.
            show();
            return true;
        }
    }
}
