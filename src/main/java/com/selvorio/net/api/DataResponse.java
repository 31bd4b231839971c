/*
 * Holds one server reply as a code, a message and a payload. Gson fills the private fields from
 * the JSON body, while fail builds a local failure whose data stays null.
 */
package com.selvorio.net.api;

/**
 * The server's answer: code 0 is success, {@link #TOKEN_EXPIRED} asks for a new login.
 */
public class DataResponse<T> {
    public static final int TOKEN_EXPIRED = 401;

    private int code;
    private String message;
    private T data;

    /**
     * Used for failures that produce no server body, so getData() returns null and success() is
     * true only if the given code is 0.
     */
    public static <T> DataResponse<T> fail(int code, String message) {
        DataResponse<T> response = new DataResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; TOKEN_EXPIRED and every other code, including the local 100,
     * are failures.
     */
    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
