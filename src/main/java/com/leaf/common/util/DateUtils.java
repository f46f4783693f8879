/*
 * Turns a Date into a day-only text using the device's default locale, with a new formatter on
 * every call.
 */
package com.leaf.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats as yyyy-MM-dd, e.g. 2016-03-08.
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
