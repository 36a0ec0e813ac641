/*
 * Pinch-zoom handler for a crop view. Each scale event is clamped, applied to the view's shared
 * matrix and translation bounds, and then checked against the crop rectangle. It reads and writes
 * cropView's fields directly (matrix, matrixValues, currentScale, rightBound, bottomBound), so
 * those fields are the shared state. If the new matrix would uncover any edge of the crop
 * rectangle, every change from the event is rolled back and the event is reported as not handled.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.vallenix.android.s.ui.misc.CropImageView;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CropImageView cropView;

    private CropScaleListener(CropImageView cropImageView) {
        this.cropView = cropImageView;
    }

    /**
     * The byte argument is never read; it only tells this public constructor apart from the
     * private one.
     */
    public CropScaleListener(CropImageView cropImageView, byte ignored) {
        this(cropImageView);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Sets the view's touch mode to 2 when a pinch starts; returning true is required for the
        // detector to go on calling onScale.
        cropView.touchMode = 2;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Change the scale
        float rawScale = detector.getScaleFactor();
        // Caps the factor for each event to 0.95..1.05, so a fast pinch reporting 1.2 is applied
        // as 1.05.
        rawScale = Math.max(0.95f, rawScale);
        rawScale = Math.min(rawScale, 1.05f);
        // Copy taken before postScale changes the matrix in place; the rollback below swaps this
        // copy in.
        Matrix prev = new Matrix(cropView.matrix);
        // Check the scale to be valid
        float prevScale = cropView.currentScale;
        cropView.currentScale *= rawScale;
        // Clamps the cumulative scale and recomputes the factor actually applied: at 2.9 with max
        // 3, a 1.05 step gives 3.045, so currentScale becomes 3 and rawScale becomes 3 / 2.9,
        // about 1.034.
        if (cropView.currentScale > cropView.maxScale) {
            cropView.currentScale = cropView.maxScale;
            rawScale = cropView.maxScale / prevScale;
        } else if (cropView.currentScale < cropView.minScale) {
            cropView.currentScale = cropView.minScale;
            rawScale = cropView.minScale / prevScale;
        }

        float prevWidthBound = cropView.rightBound;
        float prevHeightBound = cropView.bottomBound;
        // Recompute the translation bounds for the new scale
        cropView.rightBound = cropView.viewWidth * cropView.currentScale - cropView.viewWidth - (2 * cropView.cropPaddingX * cropView.currentScale);
        cropView.bottomBound = cropView.viewHeight * cropView.currentScale - cropView.viewHeight - (2 * cropView.cropPaddingY * cropView.currentScale);

        // Resize the matrix if needed
        float scaledImageWidth = cropView.imageWidth * cropView.currentScale;
        float scaledImageHeight = cropView.imageHeight * cropView.currentScale;
        // If the scaled image is no larger than the view on either axis, it scales about the view
        // center instead of the pinch focus; when shrinking, only one axis is pulled back into
        // range: y when the rounded scaled width is below the view width, x otherwise.
        if (scaledImageWidth <= cropView.viewWidth || scaledImageHeight <= cropView.viewHeight) {
            cropView.matrix.postScale(rawScale, rawScale, cropView.viewWidth / 2.0f, cropView.viewHeight / 2.0f);
            if (rawScale < 1f) {
                cropView.matrix.getValues(cropView.matrixValues);
                float x = cropView.matrixValues[Matrix.MTRANS_X];
                float y = cropView.matrixValues[Matrix.MTRANS_Y];
                if (rawScale < 1f) {
                    if (Math.round(cropView.imageWidth * cropView.currentScale) < cropView.viewWidth) {
                        if (y < -cropView.bottomBound) {
                            cropView.matrix.postTranslate(0f, -(y + cropView.bottomBound));
                        } else if (y > 0) {
                            cropView.matrix.postTranslate(0f, -y);
                        }
                    } else {
                        if (x < -cropView.rightBound) {
                            cropView.matrix.postTranslate(-(x + cropView.rightBound), 0f);
                        } else if (x > 0) {
                            cropView.matrix.postTranslate(-x, 0f);
                        }
                    }
                }
            }
        } else {
            // The image is larger than the view on both axes, so it scales about the pinch focus,
            // and when shrinking pulls x into -rightBound..0 and y into -bottomBound..0.
            cropView.matrix.postScale(rawScale, rawScale, detector.getFocusX(), detector.getFocusY());
            cropView.matrix.getValues(cropView.matrixValues);
            float x = cropView.matrixValues[Matrix.MTRANS_X];
            float y = cropView.matrixValues[Matrix.MTRANS_Y];
            if (rawScale < 1f) {
                if (x < -cropView.rightBound) {
                    cropView.matrix.postTranslate(-(x + cropView.rightBound), 0f);
                } else if (x > 0) {
                    cropView.matrix.postTranslate(-x, 0f);
                }
                if (y < -cropView.bottomBound) {
                    cropView.matrix.postTranslate(0f, -(y + cropView.bottomBound));
                } else if (y > 0) {
                    cropView.matrix.postTranslate(0f, -y);
                }
            }
        }
        cropView.matrix.getValues(cropView.matrixValues);
        float x = cropView.matrixValues[Matrix.MTRANS_X];
        float y = cropView.matrixValues[Matrix.MTRANS_Y];
        float currWidth = (float) Math.round(cropView.imageWidth * cropView.currentScale);
        float currHeight = (float) Math.round(cropView.imageHeight * cropView.currentScale);
        // Rejects the step if the image no longer covers the crop rectangle on any side, for
        // example when its left edge x has reached or passed the crop rect's left.
        if (x >= CropImageView.getCropRect(cropView).left
                || x + currWidth <= CropImageView.getCropRect(cropView).right
                || y >= CropImageView.getCropRect(cropView).top
                || y + currHeight <= CropImageView.getCropRect(cropView).bottom) {
            // Restores scale, bounds and the earlier matrix, then refreshes matrixValues;
            // returning false leaves the event unconsumed, so the detector measures the next
            // factor from the last accepted span.
            cropView.currentScale = prevScale;
            cropView.rightBound = prevWidthBound;
            cropView.bottomBound = prevHeightBound;
            cropView.matrix = prev;
            cropView.matrix.getValues(cropView.matrixValues);
            return false;
        }
        return true;
    }
}
