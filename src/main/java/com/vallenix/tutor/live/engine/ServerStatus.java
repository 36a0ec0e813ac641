package com.vallenix.tutor.live.engine;

/**
 * State of a room server as the engine reports it, by int code.
 */
public enum ServerStatus {
    kServerStatusUnknown(0);

    private final int value;

    ServerStatus(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
