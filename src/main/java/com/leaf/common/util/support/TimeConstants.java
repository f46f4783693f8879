/*
 * Millisecond durations built up from one second. Because MILLIS_PER_SECOND is long, every product
 * is long, so MILLIS_PER_YEAR (365 days, 31,536,000,000) does not overflow int.
 */
package com.leaf.common.util.support;

/**
 * . 时间常量
 */
public interface TimeConstants {
    long MILLIS_PER_SECOND = 1000L;
    long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    long MILLIS_PER_30_MINUTES = 30 * MILLIS_PER_MINUTE;
    long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    long MILLIS_PER_12_HOURS = 12 * MILLIS_PER_HOUR;
    long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
    long MILLIS_PER_30_DAYS = 30 * MILLIS_PER_DAY;
    long MILLIS_PER_YEAR = 365 * MILLIS_PER_DAY;
}
