/*
 * Api exception with the fixed message "not login" and nothing more.
 */
package com.vallenix.android.uni.exception;

import com.vallenix.android.common.exception.ApiException;

public class NotLoginException extends ApiException {

    public NotLoginException() {
        super("not login");
    }
}
