/*
 * Base class of the request bodies. Sent on its own, it serializes to the empty JSON object {}.
 */
package com.selvorio.net.api.common;

public class BaseDto {
    public BaseDto() {
    }
}
