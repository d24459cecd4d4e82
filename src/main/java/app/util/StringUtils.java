/*
 * Null-safe text checks, formatting for prices and dates, and phone masking used across the
 * screens. Each group has one real method, and the others only call it under other names. None of
 * the methods throws on null.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks and display formatting shared by the whole app. Amounts come from the server in
 * cents (fen) and are shown in yuan with two decimals, e.g. 1250 gives "12.50"; DialogUtils trims
 * the fraction when it draws a price.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // An all-space text such as " " is not empty here.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean notEmpty(String str) {
        return isNotEmpty(str);
    }

    /**
     * Two nulls count as equal; a null never equals a non-null text.
     */
    public static boolean isEqual(String a, String b) {
        // Uses equals, so the comparison is case-sensitive.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsTo(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    /**
     * Only the digits 0-9, at least one; no sign and no decimal point.
     */
    public static boolean isDigits(String str) {
        // matches tests the whole text, so "12a" fails while a leading-zero text such as "007"
        // passes.
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    public static boolean isNumber(String str) {
        return isDigits(str);
    }

    /**
     * Digits with an optional fraction, e.g. "12" or "12.50".
     */
    public static boolean isNumeric(String str) {
        // "12." and ".5" both fail, since a point must have digits on both sides.
        return !isEmpty(str) && str.matches("[0-9]+(\\.[0-9]+)?");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String str) {
        // A country prefix such as "+86" or spaces inside make it fail.
        return !isEmpty(str) && str.matches("1[0-9]{10}");
    }

    /**
     * Cents to yuan with two decimals: 1250 gives "12.50", -5 gives "-0.05".
     */
    public static String formatPrice(int cents) {
        // Locale.US fixes the decimal point, so a device set to a comma locale still gets "12.50"
        // rather than "12,50".
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    public static String formatMoney(int cents) {
        return formatPrice(cents);
    }

    public static String formatAmount(int cents) {
        return formatPrice(cents);
    }

    /**
     * A plain count as text, e.g. 3 gives "3".
     */
    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String formatNumber(int value) {
        return intToString(value);
    }

    public static String formatCount(int value) {
        return intToString(value);
    }

    /**
     * Takes seconds, as the server sends them, and formats them in the device's time zone.
     */
    public static String formatDate(long seconds, String pattern) {
        // The 1000L makes the multiplication long, so large second values do not overflow int; the
        // pattern is read in the device's default locale.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    /**
     * Hides the middle four digits of an 11-digit number: "13812345678" gives "138****5678".
     * Any other text is shown as it is, null as "".
     */
    public static String maskPhone(String phone) {
        if (isEmpty(phone)) return "";
        // Any length other than 11 passes through, so a 10-digit text keeps all its digits.
        if (phone.length() != 11) return phone;
        // substring(7) keeps characters 7 to 10, the last four digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String maskMobile(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String nonNullText(String str) {
        return nullToEmpty(str);
    }

    public static String toDisplayText(String str) {
        return nullToEmpty(str);
    }
}
