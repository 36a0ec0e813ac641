package com.vallenix.android.common.ui;

/**
 * Whether an async image view shows only its preview, a remote image or a local one.
 */
public enum AsyncImageViewMode {
    NONE,
    REMOTE,
    LOCAL
}
