package com.selvorio.event;

public class LogoEvent {
    /** 1 = navigation top bar, 2 = content frame. */
    private final int type;

    public LogoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
