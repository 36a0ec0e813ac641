/*
 * Maps exercise phases to fixed int codes and back, with fromInt backed by a lookup table built
 * once at class load.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import java.util.HashMap;
import java.util.Map;

public enum CommonEnum$ExerciseStatus {
    BEFORE(0),
    ON_GOING(1),
    AFTER(2);
    private final int value;

    private static final Map<Integer, CommonEnum$ExerciseStatus> INT2VALUE = new HashMap<Integer, CommonEnum$ExerciseStatus>();
    static {
        for (final CommonEnum$ExerciseStatus exerciseStatus : CommonEnum$ExerciseStatus.values()) {
            INT2VALUE.put(exerciseStatus.toInt(), exerciseStatus);
        }
    }

    private CommonEnum$ExerciseStatus(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    public static CommonEnum$ExerciseStatus fromInt(int value) {
        // Returns null for codes outside 0 to 2, such as 3.
        return INT2VALUE.get(value);
    }
}
