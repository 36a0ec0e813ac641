package com.vallenix.android.s.sync;

/**
 * The server asked to clear all local data during an incremental sync.
 */
public class ResourceClearException extends Exception {

    public ResourceClearException(String message) {
        super(message);
    }
}
