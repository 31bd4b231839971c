/*
 * Order payment states, matched by Gson against the server's status names.
 */
package com.selvorio.net.api.constants;

public enum PayStatusEnum {
    PENDING, CLOSED, PAID, REFUNDED
}
