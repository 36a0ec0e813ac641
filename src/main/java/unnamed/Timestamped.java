package unnamed;

/**
 * Read as epoch milliseconds through Calendar.setTimeInMillis.
 */
public interface Timestamped {
    /**
     * get timestamp to be grouped by.
     */
    public long getTime();
}
