/*
 * Request parameters holding one dataVersion value, taken from the constructor argument.
 */
package unnamed;

public final class DataVersionParams extends RequestParams {
    public DataVersionParams(long ts) {
        addParam("dataVersion", ts);
    }
}
