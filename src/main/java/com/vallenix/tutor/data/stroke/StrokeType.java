/*
 * Maps stroke kinds to fixed integer codes and back, using a lookup table filled once when the
 * enum class initializes.
 */
package com.vallenix.tutor.data.stroke;

import java.util.HashMap;
import java.util.Map;

public enum StrokeType {
    UNKNOWN(0),
    PEN(1),
    ERASER(2),
    CLEAR_SCREEN(3),
    UNDO(4),
    REDO(5);

    private static final Map<Integer, StrokeType> INT2VALUE = new HashMap<>();
    private final int value;

    private StrokeType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return this.value;
    }

    /**
     * Returns null for any code outside 0 to 5, because the map holds only the six declared
     * values.
     */
    public static StrokeType fromInt(int v) {
        return INT2VALUE.get(v);
    }

    static {
        for(StrokeType type : values()) {
            INT2VALUE.put(type.toInt(), type);
        }
    }
}
