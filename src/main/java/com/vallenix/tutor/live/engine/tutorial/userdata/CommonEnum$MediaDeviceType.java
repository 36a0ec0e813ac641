/*
 * Maps media device types to fixed int codes and back, with fromInt backed by a lookup table built
 * once when the enum loads.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备类型：摄像头 or 麦克风。
 */
public enum CommonEnum$MediaDeviceType {
    UNKNOWN(0),    //未知类型
    CAMERA(1),    //摄像头
    MICROPHONE(2);    //麦克风
    private final int value;

    private static final Map<Integer, CommonEnum$MediaDeviceType> INT2VALUE = new HashMap<Integer, CommonEnum$MediaDeviceType>();
    static {
        for (final CommonEnum$MediaDeviceType mediaDeviceType : CommonEnum$MediaDeviceType.values()) {
            // If two constants ever shared a code, the later one in declaration order would
            // replace the earlier in the map.
            INT2VALUE.put(mediaDeviceType.toInt(), mediaDeviceType);
        }
    }

    private CommonEnum$MediaDeviceType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$MediaDeviceType fromInt(int value) {
        // Returns null for any code outside 0 to 2.
        return INT2VALUE.get(value);
    }
}
