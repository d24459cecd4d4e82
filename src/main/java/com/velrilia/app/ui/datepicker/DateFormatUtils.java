/*
 * Converts in both directions with a new SimpleDateFormat on each call, in the device's default
 * time zone. showTime picks the pattern: a date only, or a date with hours and minutes.
 */
package com.velrilia.app.ui.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts between milliseconds and "yyyy-MM-dd" text, or "yyyy-MM-dd HH:mm" with showTime.
 */
public class DateFormatUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(timestamp);
    }

    /**
     * Text that does not parse gives 0.
     */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            // parse stops where the pattern ends and ignores any trailing text, so a date-and-time
            // string read without showTime gives midnight of its day.
            return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
