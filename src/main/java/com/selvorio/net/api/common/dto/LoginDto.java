/*
 * The username and password body shared by login, register and unregister, serialized by Gson
 * under these field names.
 */
package com.selvorio.net.api.common.dto;

import com.selvorio.net.api.common.BaseDto;

public class LoginDto extends BaseDto {
    private final String userName;
    private final String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
