package com.selvorio.event;

/** The result of the start-up login (guest or cached user). */
public class InitEvent {
    private final boolean success;

    public InitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
