/*
 * Maps whiteboard stroke operations to fixed int codes and back, with fromInt backed by a lookup
 * table built at class load.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

public enum CommonEnum$StrokeType {
    PEN(1),                // 画图
    ERASER(2),            // 橡皮
    CLEAR_SCREEN(3),    // 清除屏幕
    UNDO(4),            // 撤销操作
    REDO(5);            // 恢复操作
    private final int value;

    private static final Map<Integer, CommonEnum$StrokeType> INT2VALUE = new HashMap<Integer, CommonEnum$StrokeType>();
    static {
        for (final CommonEnum$StrokeType strokeType : CommonEnum$StrokeType.values()) {
            INT2VALUE.put(strokeType.toInt(), strokeType);
        }
    }

    private CommonEnum$StrokeType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$StrokeType fromInt(int value) {
        // Codes start at 1, so fromInt(0) returns null, as does any value above 5.
        return INT2VALUE.get(value);
    }
}
