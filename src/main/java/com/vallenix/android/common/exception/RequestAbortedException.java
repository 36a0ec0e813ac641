package com.vallenix.android.common.exception;

/**
 * The request was cancelled or its result is unusable; callers drop it quietly.
 */
public class RequestAbortedException extends RuntimeException {

    public RequestAbortedException() {
        super();
    }

    public RequestAbortedException(String message) {
        super(message);
    }

    public RequestAbortedException(Throwable cause) {
        super(cause);
    }
}
