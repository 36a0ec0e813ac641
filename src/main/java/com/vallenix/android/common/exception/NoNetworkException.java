/*
 * ApiException whose message is always the fixed text "no network".
 */
package com.vallenix.android.common.exception;

public class NoNetworkException extends ApiException {

    public NoNetworkException() {
        super("no network");
    }
}
