/*
 * ApiException that only wraps a cause, for undecodable responses.
 */
package com.vallenix.android.common.exception;

public class DecodeResponseException extends ApiException {

    public DecodeResponseException(Throwable cause) {
        super(cause);
    }
}
