/*
 * Holds one shared date-time format with underscores between its fields, in the US locale.
 */
package com.leaf.component.constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式
 */
public class DateFormats {
    public static final DateFormat underscoreDateTimeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
}
