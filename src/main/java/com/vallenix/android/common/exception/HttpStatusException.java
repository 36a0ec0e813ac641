/*
 * Carries an HTTP status code and, optionally, the API response that came with it; the exception
 * message is "statusCode=" followed by the code. getResponseString turns the stored response into
 * text only when it is asked for.
 */
package com.vallenix.android.common.exception;

import unnamed.ApiResponse;
import unnamed.JsonUtils;
import unnamed.Logger;

public class HttpStatusException extends ApiException {

    private static final long serialVersionUID = 3145466835111913987L;

    private final int statusCode;
    private final ApiResponse response;

    public HttpStatusException(int statusCode) {
        // Leaves the response null, so getResponse returns null and getResponseString returns "".
        this(statusCode, null);
    }

    public HttpStatusException(int statusCode, ApiResponse response) {
        super("statusCode=" + statusCode);
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ApiResponse getResponse() {
        return response;
    }

    public String getResponseString() {
        // Starts empty, so a null response or a decode failure yields "" rather than null; a
        // decode failure is only logged.
        String responseString = "";
        try {
            if (response != null) {
                responseString = JsonUtils.decodeResponse(response);
            }
        } catch (DecodeResponseException e) {
            Logger.log(this, "", e);
        }
        return responseString;
    }
}
