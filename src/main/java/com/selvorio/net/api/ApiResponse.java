/*
 * Carries a result code and a message. fail builds one, using code 1 when only a message is given.
 */
package com.selvorio.net.api;

public class ApiResponse {
    private int code;
    private String message;

    public static ApiResponse fail(String message) {
        return fail(1, message);
    }

    public static ApiResponse fail(int code, String message) {
        ApiResponse response = new ApiResponse();
        response.code = code;
        response.message = message;
        return response;
    }
}
