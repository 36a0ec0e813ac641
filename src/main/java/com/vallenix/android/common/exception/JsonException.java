/*
 * ApiException for JSON errors, built from a message or a cause.
 */
package com.vallenix.android.common.exception;

public class JsonException extends ApiException {

    public JsonException(String message) {
        super(message);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }
}
