/*
 * Payment outcome built by chained setters that return the event; setResult fills the message
 * getMessage returns, and unset fields stay false or null.
 */
package com.selvorio.event;

public class PayResultEvent {
    private boolean success;
    private String message;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayResultEvent setResult(String message) {
        this.message = message;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
