/*
 * Holds shared OkHttp MediaType constants and maps the nested Type enum onto them. Callers pick a
 * content type by enum value instead of parsing media type strings themselves.
 */
package com.vallenix.android.common.network.http;

import com.squareup.okhttp.MediaType;

import unnamed.Logger;

public abstract class FbHttpMediaType {
    public static final MediaType imageJpeg = MediaType.parse("image/jpeg");
    public static final MediaType imageSvg = MediaType.parse("image/svg+xml");
    /**
     * Only the JSON type carries a charset parameter, UTF-8.
     */
    public static final MediaType applicationJson = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType octetStream = MediaType.parse("application/octet-stream");

    /**
     * Each of the four enum constants has its own branch; a null type falls through to the else
     * branch, is logged and gets null back.
     */
    public static MediaType fromType(FbHttpMediaType.Type type) {
        MediaType mediaType = null;
        if (type == Type.IMAGE) {
            mediaType = imageJpeg;
        } else if (type == Type.SVG) {
            mediaType = imageSvg;
        } else if (type == Type.JSON) {
            mediaType = applicationJson;
        } else if (type == Type.STREAM) {
            mediaType = octetStream;
        } else {
            Logger.log("MediaType", "unknown type");
        }
        return mediaType;
    }

    public enum Type {
        IMAGE, SVG, JSON, STREAM
    }
}
