/*
 * Maps each client type to a fixed int code and back, with fromInt backed by a lookup table filled
 * at class load.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端类型
 */
public enum CommonEnum$AppType {
    UNKNOWN(0),
    WINDOWS(1),
    IPHONE(2),
    ANDROID(3);
    private final int value;

    private static final Map<Integer, CommonEnum$AppType> INT2VALUE = new HashMap<Integer, CommonEnum$AppType>();
    static {
        for (final CommonEnum$AppType appType : CommonEnum$AppType.values()) {
            INT2VALUE.put(appType.toInt(), appType);
        }
    }

    private CommonEnum$AppType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$AppType fromInt(int value) {
        // Returns null for any int without a constant, for example 4 or -1.
        return INT2VALUE.get(value);
    }
}
