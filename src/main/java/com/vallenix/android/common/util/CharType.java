package com.vallenix.android.common.util;

/**
 * What the last character of a word being split was.
 */
public enum CharType {
    LETTER, DIGIT, HYPHEN, COMMA, DOT, QUOTE, COLON
}
