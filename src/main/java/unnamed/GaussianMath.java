/*
 * Small float helpers for blur effects: in-place scaling, maximum, one-sided Gaussian weights, a
 * value-to-blur-radius mapping with a 1dp floor, and a duration proportional to a share of 500.
 * The methods share no state; only the dp-sized constants depend on screen density.
 */
package unnamed;

public final class GaussianMath {
    private static final float MIN_BLUR_RADIUS = DensityUtils.dpToPx(1.0f);
    public static final int SIZE_30DP = DensityUtils.dpToPx(30.0f);
    public static final int SIZE_10DP = DensityUtils.dpToPx(10.0f);
    public static final int SIZE_50DP = DensityUtils.dpToPx(50.0f);
    public static final int SIZE_20DP = DensityUtils.dpToPx(20.0f);

    public static void scale(float[] values, float factor) {
        int i = 0;
        // A null or empty array is left as is; otherwise every element is multiplied in place.
        if (!ArrayUtils.isEmpty(values)) {
            while (i < values.length) {
                values[i] = (values[i] * factor);
                i++;
            }
        }
    }

    public static float max(float[] values) {
        // Null or empty input yields 0 rather than failing.
        if (ArrayUtils.isEmpty(values)) {
            return 0.0f;
        }
        float result = values[0];
        for (int i = 1; i < values.length; i++) {
            if (result < values[i]) {
                result = values[i];
            }
        }
        return result;
    }

    public static float[] gaussianKernel(int radius, float mean, float sigma) {
        // Holds radius + 1 samples of the normal density at offsets 0..radius, which are not
        // rescaled to sum to 1; radius 2, mean 0, sigma 1 gives about 0.399, 0.242, 0.054.
        float[] kernel = new float[(radius + 1)];
        for (int i = 0; i <= radius; i++) {
            double gauss = Math.exp(-(i - mean) * (i - mean) / (2.0F * sigma * sigma));
            double norm = 1.0D / (sigma * Math.sqrt(6.283185307179586D));
            kernel[i] = (float) (gauss * norm);
        }
        return kernel;
    }

    public static float toBlurRadius(float value) {
        // Linear mapping with 500 giving 15 and 100 giving 3, never below one dp.
        float radius = value / 500.0F * 15.0F;
        if (radius < MIN_BLUR_RADIUS) {
            radius = MIN_BLUR_RADIUS;
        }
        return radius;
    }

    public static int durationFor(float value, float total) {
        // Share of total scaled to 500 and rounded, so 25 of 100 gives 125.
        return Math.round(500.0F * value / total);
    }
}
