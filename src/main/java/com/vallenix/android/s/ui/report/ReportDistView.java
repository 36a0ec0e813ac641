/*
 * Renders a score distribution as a horizontal density curve, with score running from bottom to
 * top. It animates the user's share of the area growing upward to their score, then shows a score
 * badge. setData builds two bitmaps ahead of time, one for the whole population and one for the
 * part at or below the user's score, and holds the data as pending. startAnimation moves the
 * pending data into view, and onDraw reveals the user bitmap a step at a time, invalidating itself
 * again through a delayed runnable until the target height is passed. applyTheme rebuilds the
 * bitmaps for the data already shown.
 */
package com.vallenix.android.s.ui.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

import unnamed.BuildUtils;
import unnamed.DensityUtils;
import unnamed.DistAnimatable;
import unnamed.DistData;
import unnamed.GaussianMath;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.ThemeSupport;
import unnamed.UniPrefStore;

public class ReportDistView extends View implements ThemeSupport, DistAnimatable {

    protected static final int defaultWidth = DensityUtils.dpToPx(25);

    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * score bar position
     */
    protected float barX;
    protected float barY;
    /**
     * Decoded in buildBitmaps for a non-negative score; onDraw draws the user layer and badge only
     * when it is set.
     */
    protected Bitmap barBitmap;


    protected DistData data;
    /**
     * Data whose bitmaps are built but not yet on screen; startAnimation moves it into data.
     */
    private DistData pendingData;

    private Bitmap totalBitmap;
    private Bitmap meBitmap;

    /**
     * step is the pixels revealed per frame, delay is the milliseconds between frames,
     * targetHeight is the reveal height where the animation stops, and progress is the current
     * reveal height.
     */
    private float step;
    private int delay;
    private float targetHeight;
    private float progress;

    /**
     * Posted by onDraw with postDelayed to ask for the next animation frame.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public ReportDistView(Context context) {
        super(context);
        initLayer();
    }

    public ReportDistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayer();
    }

    public ReportDistView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayer();
    }

    @SuppressLint("NewApi")
    private void initLayer() {
        if (!BuildUtils.isPreHoneycomb()) {
            // From Honeycomb on, this view is drawn with a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public final void setData(final DistData dist, boolean animate) {
        // A zero deviation leaves the view untouched, so the kernel is never built with no spread.
        // Otherwise data is cleared so nothing draws until startAnimation runs. With animate
        // false, the caller must start it later, and hasPendingData reports whether one is
        // waiting.
        if (Float.compare(dist.deviation, 0f) != 0) {
            buildBitmaps(dist);
            data = null;
            pendingData = dist;

            if (animate)
                startAnimation();
        }
    }

    private void buildBitmaps(DistData data) {
        int totalCount = data.count;
        float score = data.score;
        float average = data.mean;
        float sd = data.deviation;
        // Width comes from the stored screen width rather than the measured view, so bitmaps can
        // be built before layout. Height comes from the dist_image_height dimension.
        int width = UniPrefStore.getInstance().getScreenWidth() - getPaddingLeft() - getPaddingRight();
        int height = getTotalHeight() - getPaddingTop() - getPaddingBottom();
        int topPadding = GaussianMath.SIZE_30DP;
        int bottomPadding = GaussianMath.SIZE_10DP;
        int leftPadding = GaussianMath.SIZE_50DP;
        int rightPadding = GaussianMath.SIZE_20DP;
        int myScore = Math.round(score);

        int totalWidth = width - leftPadding - rightPadding;
        int totalHeight = height - topPadding - bottomPadding;

        Context context = getContext();
        int totalColor = getTotalColor(context);
        int meColor = getMeColor(context);

        totalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas totalCanvas = new Canvas(totalBitmap);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(totalColor);

        totalCanvas.save();
        totalCanvas.translate(leftPadding, topPadding);

        // draw total dist
        float y = totalHeight / (float) totalCount;
        Path path = new Path();
        // The kernel holds one density per score from 0 through totalCount, because the loop reads
        // index totalCount. It is scaled so its peak spans 80% of the plot width. Each point plots
        // at x = density and y = (totalCount - score) * y. For totalHeight 200 and totalCount 100,
        // that is 2 px per point, and score 60 sits 120 px above the plot bottom.
        float[] kernel = GaussianMath.gaussianKernel(totalCount, average, sd);
        float max = GaussianMath.max(kernel);
        float rate = totalWidth * 0.8f / max;
        GaussianMath.scale(kernel, rate);
        // The path starts at the axis bottom and ends at its top, so the fill lies between the
        // curve and the left edge.
        path.moveTo(0, totalHeight);
        for (int index = 0; index <= totalCount; ++index)
            path.lineTo(kernel[index], (totalCount - index) * y);
        path.lineTo(0, 0);
        totalCanvas.drawPath(path, paint);
        totalCanvas.restore();

        // A negative score skips the user layer.
        if (myScore >= 0) {
            // draw me dist
            meBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas meCanvas = new Canvas(meBitmap);
            meCanvas.save();
            meCanvas.translate(leftPadding, topPadding);
            paint.setColor(meColor);
            path.reset();
            path.moveTo(0, totalHeight);
            // The same curve is cut off at myScore and closed back to the axis at that score's
            // height, so it covers only the area up to the user's score.
            for (int index = 0; index <= totalCount && index <= myScore; ++index)
                path.lineTo(kernel[index], (totalCount - index) * y);
            path.lineTo(0, (totalCount - myScore) * y);
            meCanvas.drawPath(path, paint);
            meCanvas.restore();
            // Adds bottomPadding, the gap under the plot, so the reveal reaches the score line.
            // With 2 px per point, score 60 gives 120 px plus 10dp.
            targetHeight = myScore * y + bottomPadding;
            step = GaussianMath.toBlurRadius(targetHeight);
            delay = GaussianMath.durationFor(step, targetHeight);

            new StringBuilder().append("slot is ").append(step).append(" delay is ").append(delay);
            Logger.log(this);
        }

        if (myScore < 0) {
            barX = -1;
            barY = -1;
        } else {
            // Anchors the badge at the curve's right edge at the user's score. It is lifted by its
            // full height, or by only half when isNearFull holds, which also switches to the
            // dist_bg_me_high image.
            barX = leftPadding + kernel[myScore];
            barY = topPadding + (totalCount - myScore) * y;
            final boolean nearFull = isNearFull(myScore, totalCount, average);
            int barBg = getMeBackground(nearFull);
            barBitmap = BitmapFactory.decodeResource(getResources(), barBg);
            if (nearFull) {
                barY -= barBitmap.getHeight() / 2;
            } else {
                barY -= barBitmap.getHeight();
            }
        }
    }

    protected int getTotalHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.dist_image_height);
    }

    protected int getTotalColor(Context context) {
        return NightModeHelper.getColor(context, R.color.report_dist_total);
    }

    protected int getMeColor(Context context) {
        return NightModeHelper.getColor(context, R.color.report_dist_me);
    }

    /**
     * True when score exceeds 90% of total; for example, 91 of 100 qualifies.
     */
    protected boolean isNearFull(int score, int total, float average) {
        float distance = ((float) score) / total;
        return distance > 0.9f;
    }

    protected int getMeBackground(boolean nearFull) {
        return NightModeHelper.getDrawableId(getContext(), nearFull ? R.drawable.dist_bg_me_high : R.drawable.dist_bg_me);
    }

    protected void drawScore(Canvas canvas) {
        // The badge sits defaultWidth (25dp) right of the anchor. Its text is the rounded score
        // with 分 appended, centered in the badge and nudged up 2 px.
        float x = barX + defaultWidth;
        float y = barY;
        canvas.drawBitmap(barBitmap, x, y, paint);
        float textSize = getResources().getDimension(R.dimen.text_normal);
        paint.setColor(NightModeHelper.getColor(getContext(), R.color.text_001));
        paint.setTextSize(textSize);
        String text = String.valueOf(Math.round(data.score)) + "分";
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, x + barBitmap.getWidth() / 2 - bounds.width() / 2, y + barBitmap.getHeight() / 2 + bounds.height() / 2 - 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            return;
        }

        if (totalBitmap == null) {
            Logger.log(this, "data dist view total bitmap is null");
            return;
        }

        canvas.drawBitmap(totalBitmap, 0, 0, paint);

        if (barBitmap != null) {
            canvas.save();
            // Keeps only a strip progress pixels tall above the view's bottom edge, so the user's
            // area grows upward.
            float top = getHeight() - progress;
            canvas.clipRect(0, top, getWidth(), getHeight());
            canvas.drawBitmap(meBitmap, 0, 0, paint);
            canvas.restore();

            // While progress is at or below targetHeight, another frame is posted after delay ms;
            // the first frame past it draws the badge instead. With targetHeight 130 and step 10,
            // frames at 0 through 130 post again, and the frame at 140 shows the score.
            if (progress <= targetHeight) {
                postDelayed(animationRunnable, delay);
            } else {
                drawScore(canvas);
            }

            // Advanced after the check and never reset outside startAnimation, so later redraws
            // keep drawing the badge.
            progress += step;
        }
    }

    @Override
    public final void applyTheme() {
        // Rebuilds only when data is shown, using the current theme colors.
        if (data != null) {
            buildBitmaps(data);
            invalidate();
        }
    }

    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final void startAnimation() {
        // Called with nothing pending, this sets data to null and the view draws nothing.
        data = pendingData;
        pendingData = null;
        progress = 0;
        invalidate();
    }

    @Override
    public final boolean hasPendingData() {
        return pendingData != null;
    }
}
