/*
 * fitImage recomputes the crop square and the image fit whenever the bitmap or the view size
 * changes, and resets the matrix each time. onTouchEvent passes each event to the scale detector
 * first, then pans the matrix, clamped so the frame stays covered. onDraw darkens everything
 * outside cropRect and outlines the frame. The view hands itself to CropScaleListener and keeps
 * its matrix, scale and touch mode in public fields.
 */
package com.vallenix.android.s.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.CropScaleListener;
import unnamed.DensityUtils;

/**
 * Shows an image under a square crop frame. The image is fitted to cover the frame, can be zoomed
 * with two fingers and dragged, and always keeps the frame covered.
 */
public class CropImageView extends ImageView {

    public static final int BORDER_WIDTH = 2;

    /**
     * 0 idle, 1 dragging, 2 zooming.
     */
    public int touchMode;
    /**
     * The one image matrix; it is reapplied after every touch event.
     */
    public Matrix matrix = new Matrix();
    public float[] matrixValues = new float[9];
    /**
     * Zoom relative to the fitted size; fitImage resets it to 1, and the pan uses it to size the
     * image.
     */
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    public float viewWidth;
    public float viewHeight;
    /**
     * Size of the fitted image at scale 1, and the space left beside it in the view.
     */
    public float imageWidth;
    public float imageHeight;
    public float cropPaddingX;
    public float cropPaddingY;
    public float rightBound;
    public float bottomBound;
    /**
     * The square frame in view coordinates, read from outside through getCropRect.
     */
    public Rect cropRect = new Rect();

    private final ScaleGestureDetector scaleDetector;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * The last pointer position, from which each move's pan delta is taken.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this, (byte) 0));
        // Translucent black, alpha 0x99.
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
    }

    public static Rect getCropRect(CropImageView view) {
        return view.cropRect;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The frame is the view's shorter side less a DensityUtils.dpToPx(20) margin on each side.
        // Example: a 1080×1920 view with a 60 px margin gives side 960, left 60 and top 480.
        // Before layout the width is 0, so the side is negative.
        int side = (int) Math.min(viewWidth, viewHeight) - 2 * DensityUtils.dpToPx(20);
        int left = (int) (viewWidth - side) / 2;
        int top = (int) (viewHeight - side) / 2;
        cropRect.set(left, top, left + side, top + side);
        // cropRect is set even when there is nothing to fit, so onDraw can still draw the mask.
        if (getDrawable() == null || side <= 0) {
            return;
        }
        float bw = getDrawable().getIntrinsicWidth();
        float bh = getDrawable().getIntrinsicHeight();
        // The larger ratio makes the image cover both sides of the square. Example: a 2000×1000
        // bitmap with side 960 has ratios 0.48 and 0.96; 0.96 gives 1920×960, which overflows
        // horizontally.
        float fitScale = Math.max(side / bw, side / bh);
        imageWidth = bw * fitScale;
        imageHeight = bh * fitScale;
        // Centres the image; in the example the paddings are (1080−1920)/2 = −420 and (1920−960)/2
        // = 480, so the image top meets the frame top.
        cropPaddingX = (viewWidth - imageWidth) / 2f;
        cropPaddingY = (viewHeight - imageHeight) / 2f;
        currentScale = 1f;
        rightBound = viewWidth * currentScale - viewWidth - (2 * cropPaddingX * currentScale);
        bottomBound = viewHeight * currentScale - viewHeight - (2 * cropPaddingY * currentScale);
        // Scaling first and translating after keeps the translation from being scaled.
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate(cropPaddingX, cropPaddingY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only mode 1 pans. lastX and lastY still update in other modes, so a later pan
                // does not jump.
                if (touchMode == 1) {
                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    float w = imageWidth * currentScale;
                    float h = imageHeight * currentScale;
                    // The image edges may not move inside the crop frame.
                    float dx = Math.max(cropRect.right - w - x, Math.min(cropRect.left - x, event.getX() - lastX));
                    float dy = Math.max(cropRect.bottom - h - y, Math.min(cropRect.top - y, event.getY() - lastY));
                    matrix.postTranslate(dx, dy);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            // Once one finger of two lifts, moves no longer pan until the next ACTION_DOWN sets
            // mode 1 again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            default:
                break;
        }
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top and bottom bands span the full width; the side bands lie only between them, so
        // no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, borderPaint);
    }
}
