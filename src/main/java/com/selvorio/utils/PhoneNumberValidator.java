/*
 * Checks a phone number against a fixed pattern.
 */
package com.selvorio.utils;

/**
 * 手机号: 11 digits starting with 1.
 */
public class PhoneNumberValidator {

    public static boolean isValid(String phone) {
        // matches() must cover the whole string, so a 12-digit string or one with spaces or a
        // "+86" prefix fails.
        return phone != null && phone.matches("1\\d{10}");
    }
}
