package com.selvorio.utils;

import java.util.Collection;
import java.util.regex.Pattern;

public class StringUtils {

    public static String join(Collection<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Splits on the separator taken as one literal string (not a set of characters); trailing
     * empty parts are dropped.
     */
    public static String[] split(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
