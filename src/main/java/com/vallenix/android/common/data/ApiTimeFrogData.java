package com.vallenix.android.common.data;

/**
 * How long one API call took and how it ended (the HTTP status).
 */
public class ApiTimeFrogData extends FrogData {

    private String api;

    private int status;

    public ApiTimeFrogData(String api, int status, long duration) {
        super(CAT_TIME, "Api", api);
        this.api = api;
        this.status = status;
        setDuration(duration);
    }
}
