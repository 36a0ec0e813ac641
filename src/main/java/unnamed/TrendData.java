/*
 * Mutable pair of a total and a trend point array, kept by reference as passed.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.TrendPoint;

public final class TrendData {
    public int total;
    public TrendPoint[] points;

    public TrendData(int total, TrendPoint[] points) {
        this.total = total;
        this.points = points;
    }
}
