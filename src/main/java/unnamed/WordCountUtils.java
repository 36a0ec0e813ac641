package unnamed;

import com.vallenix.android.common.util.CharUtils;

/**
 * Counts the units a correction index runs over: each run of ASCII letters or digits is one word,
 * every other char that is not white space is one unit.
 */
public final class WordCountUtils {

    public static int countWords(char[] chars, int start, int end) {
        int count = 0;
        boolean inWord = false;
        for (int i = start; i < end && i < chars.length; i++) {
            char c = chars[i];
            boolean wordChar = c < 128 && (CharUtils.isLetter(c) || CharUtils.isDigit(c));
            if (wordChar) {
                if (!inWord) {
                    count++;
                }
            } else if (!CharUtils.isWhitespace(c)) {
                count++;
            }
            inWord = wordChar;
        }
        return count;
    }
}
