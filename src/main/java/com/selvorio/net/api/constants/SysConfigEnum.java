package com.selvorio.net.api.constants;

/**
 * Keys of the login config map, spelled as the server sends them.
 */
public enum SysConfigEnum {
    KEFU_QQ
}
