package unnamed;

/**
 * A normal distribution of scores to draw: the total, the score to mark, the mean and the
 * standard deviation.
 */
public final class DistData {

    public int count;
    public float score;
    public float mean;
    public float deviation;

    public DistData(int count, float score, float mean, float deviation) {
        this.count = count;
        this.score = score;
        this.mean = mean;
        this.deviation = deviation;
    }
}
