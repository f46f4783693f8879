package com.leaf.common.util.support;

public class NumberParser {

    /**
     * Parses text as a long; null or text that is not a number gives defaultValue.
     */
    public static long parseOrDefault(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
