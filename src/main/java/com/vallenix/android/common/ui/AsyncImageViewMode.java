package com.vallenix.android.common.ui;

/**
 * Whether an async image view shows only its preview or a remote image.
 */
public enum AsyncImageViewMode {
    NONE,
    REMOTE
}
