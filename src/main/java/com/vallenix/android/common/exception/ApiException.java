package com.vallenix.android.common.exception;

/**
 * Base of the errors a request reports: HTTP status, JSON, decoding, no network, not logged in.
 */
public class ApiException extends RuntimeException {

    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
