/*
 * Maps media types to fixed int codes and back, with fromInt backed by a lookup table built once
 * when the enum loads.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

public enum CommonEnum$MediaType {
    UNKNOWN(0),        // 未知类型
    VIDEO(1),        // 实时画面
    AUDIO(2);        // 实时音频
    private final int value;

    private static final Map<Integer, CommonEnum$MediaType> INT2VALUE = new HashMap<Integer, CommonEnum$MediaType>();
    static {
        for (final CommonEnum$MediaType mediaType : CommonEnum$MediaType.values()) {
            INT2VALUE.put(mediaType.toInt(), mediaType);
        }
    }

    private CommonEnum$MediaType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$MediaType fromInt(int value) {
        // Returns null for unmapped codes, for example 3.
        return INT2VALUE.get(value);
    }
}
