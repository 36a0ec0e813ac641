package com.vallenix.android.common.data;

/**
 * Cached data with the time it was stored, so a reader can tell whether it is too old.
 */
public class DataWithExpiration<T> extends BaseData {

    private T data;

    private long time;

    public DataWithExpiration(T data) {
        this.data = data;
        this.time = System.currentTimeMillis();
    }

    public T getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
