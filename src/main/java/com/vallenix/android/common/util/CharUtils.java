package com.vallenix.android.common.util;

/**
 * Character classes for splitting English text: ASCII letters and digits, whitespace, Chinese.
 */
public final class CharUtils {

    private CharUtils() {
    }

    public static boolean isLetter(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || c == '\u00a0';
    }

    /**
     * A CJK unified ideograph (U+4E00 to U+9FA5).
     */
    public static boolean isChineseChar(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
