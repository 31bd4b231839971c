package com.selvorio.model;

/**
 * 出行方式; getInt() is the value stored under the "routeType" setting.
 */
public enum NavigationType {
    DRIVE(0),
    BUS(1),
    WALK(2),
    BIKE(3),
    HISTORY(4);

    private final int value;

    NavigationType(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }
}
