package com.selvorio.utils;

public class ArrayUtils {

    /**
     * True when every value is 0 (PackageManager.PERMISSION_GRANTED for grant results).
     */
    public static boolean isAllZero(int[] values) {
        for (int value : values) {
            if (value != 0) {
                return false;
            }
        }
        return true;
    }
}
