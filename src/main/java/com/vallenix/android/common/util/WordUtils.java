package com.vallenix.android.common.util;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

public final class WordUtils {

	/**
	 * Splits the text into words, retaining their original format. <br>
	 * A word starts with a letter or a digit and may contain hyphens, and
	 * commas, dots, colons and apostrophes where the characters around them
	 * allow it.
	 */
	public static List<String> splitWords(String text) {
		List<String> words;
		if (StringUtils2.isEmpty(text)) {
			words = new ArrayList<String>();
		} else {
			words = new ArrayList<String>();
			final char[] chars = text.toCharArray();
			final int length = chars.length;
			int i = 0;
			char c;
			while (i < length) {
				final int wordStartIdx = i;
				c = chars[i];
				// Characters that cannot start a word are skipped one at a time and never appear
				// in any word.
				if (!CharUtils.isLetter(c) && !CharUtils.isDigit(c)) {
					i++;
					continue;
				}

				// type of the last character taken into the word
				CharType lastType = null;
				// A hyphen is always taken, even at the end. Other punctuation is taken only when
				// the characters around it allow it; otherwise the word ends before it.
				for (; i < length; i++) {
					c = chars[i];
					if (CharUtils.isLetter(c)) {
						lastType = CharType.LETTER;
					} else if (CharUtils.isDigit(c)) {
						lastType = CharType.DIGIT;
					} else if (c == '-') {
						lastType = CharType.HYPHEN;
					} else if (c == ',') {
						// "1,000,000"
						if (lastType == CharType.DIGIT && i + 1 < length
								&& CharUtils.isDigit(chars[i + 1])) {
							lastType = CharType.COMMA;
						} else {
							break;
						}
					} else if (c == '.') {
						if (lastType == CharType.LETTER && i + 1 < length
								&& CharUtils.isLetter(chars[i + 1])) {
							// "S.W.A.T"
							lastType = CharType.DOT;
						} else if (lastType == CharType.DIGIT && i + 1 < length
								&& CharUtils.isDigit(chars[i + 1])) {
							// "3.14"
							lastType = CharType.DOT;
						} else {
							break;
						}
					} else if (c == '\'' || c == '’') {
						if (lastType == CharType.LETTER && i + 1 < length) {
							if (CharUtils.isLetter(chars[i + 1])) {
								lastType = CharType.QUOTE; // "i'm"
							} else {
								if (Character.isSpaceChar(chars[i + 1])
										&& i > 0 && chars[i - 1] == 's') {
									// An apostrophe after 's' and before a space is kept as a
									// possessive. The extra increment includes it in the word
									// before the loop stops.
									i++; // "Miles'"
								}
								break;
							}
						} else if (lastType == CharType.DIGIT && i + 1 < length
								&& chars[i + 1] == 's') {
							// The following 's' is then taken as a letter, giving "19's".
							lastType = CharType.QUOTE; // "19's"
						} else {
							break;
						}
					} else if (c == ':') {
						// "9:30"
						if (lastType == CharType.DIGIT && i + 1 < length
								&& CharUtils.isDigit(chars[i + 1])) {
							lastType = CharType.COLON;
						} else {
							break;
						}
					} else {
						break;
					}
				}
				// i is one past the last character taken. The character that stopped the word is
				// examined again as a possible start of the next one.
				final String word = new String(chars, wordStartIdx, i
						- wordStartIdx);
				words.add(word);
			}
		}
		return words;
	}

}
