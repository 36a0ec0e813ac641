package com.vallenix.android.s.util;

import android.net.Uri;

import java.util.LinkedHashMap;

/**
 * Sibling apps that share their account, by display name, in the order they are tried.
 */
public final class SharedAccountProviders extends LinkedHashMap<String, Uri> {
    public SharedAccountProviders() {
        put("solar", Uri.parse("content://com.vallenix.android.solar.provider.SharedAccount/account"));
        put("teacher", Uri.parse("content://com.vallenix.android.teacher.provider.SharedAccount/account"));
    }
}
