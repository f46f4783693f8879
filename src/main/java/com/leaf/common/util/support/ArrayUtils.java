/*
 * Converts arrays of numeric strings into long or Long arrays of the same length, passing each
 * element to NumberParser.parseOrDefault with 0 as the fallback.
 */
package com.leaf.common.util.support;

/**
 * . 数组工具
 */
public abstract class ArrayUtils {
    // Fields
    // -----------------------------------------------------------------------------------------------------------------

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Static Public
    // -----------------------------------------------------------------------------------------------------------------

    public static long[] toLongArray(String[] numberStrings) {
        // Null and empty input both give a new zero-length array, not a shared constant.
        if (numberStrings == null || numberStrings.length == 0) {
            return new long[0];
        }

        long[] result = new long[numberStrings.length];
        for (int i = 0; i < numberStrings.length; i++) {
            result[i] = NumberParser.parseOrDefault(numberStrings[i], 0L);
        }

        return result;
    }

    /**
     * Same mapping and empty-input handling as toLongArray, but the values are stored as boxed
     * Long objects.
     */
    public static Long[] toLongWrapperArray(String[] numberStrings) {
        if (numberStrings == null || numberStrings.length == 0) {
            return new Long[0];
        }

        Long[] result = new Long[numberStrings.length];
        for (int i = 0; i < numberStrings.length; i++) {
            result[i] = NumberParser.parseOrDefault(numberStrings[i], 0L);
        }

        return result;
    }
}
