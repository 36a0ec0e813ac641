package com.vallenix.tutor.data.liveplay;

/**
 * Pen colours of a stroke, by the int code strokes carry.
 */
public enum StrokeView$PENTYPE {
    PEN_RED(1), PEN_BLUE(2), PEN_GREEN(3);

    private final int value;

    StrokeView$PENTYPE(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * An unknown code gives null.
     */
    public static StrokeView$PENTYPE fromInt(int value) {
        for (StrokeView$PENTYPE type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
