/*
 * Result of a payment, built by chaining its setters, each of which returns the event itself;
 * fields left unset stay false or null. setExtData stores its argument as the order id that
 * getOrderId returns.
 */
package com.selvorio.event;

public class PayEvent {
    private boolean success;
    private String message;
    /** WeChat hands the order id back as the PayResp's extData. */
    private String orderId;

    public PayEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public PayEvent setExtData(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
}
