/*
 * Carries the outcome of a login as an immutable pair: a success flag and a message, both fixed at
 * construction.
 */
package com.selvorio.event;

public class LoginEvent {
    private final boolean success;
    private final String message;

    public LoginEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
