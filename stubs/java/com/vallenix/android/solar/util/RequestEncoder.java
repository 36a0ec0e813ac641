// Stand-in for the request signer of the sibling app's library (com.vallenix.android.solar.util.RequestEncoder, not
// served by any registry and hidden from readers): it signs nothing, so signed URLs go out without a signature.
package com.vallenix.android.solar.util;

import android.content.Context;

public final class RequestEncoder {

    private RequestEncoder() {
    }

    public static String encode(Context context, String path, String salt, int offsetSeconds) {
        return "";
    }
}
