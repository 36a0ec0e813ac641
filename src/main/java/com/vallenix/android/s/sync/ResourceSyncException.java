/*
 * Unchecked exception for resource sync failures, carrying a message, a cause or both, so callers
 * need not declare it.
 */
package com.vallenix.android.s.sync;

public class ResourceSyncException extends RuntimeException {

    public ResourceSyncException(String message) {
        super(message);
    }

    public ResourceSyncException(Throwable cause) {
        super(cause);
    }

    public ResourceSyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
