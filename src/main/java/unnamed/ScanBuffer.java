/*
 * Marks a slice of a char array from start up to, but not including, end, with next linking
 * buffers into a chain. It can compare that slice to a string without regard to case and turn it
 * into a String.
 */
package unnamed;

public final class ScanBuffer {
    ScanBuffer next = null;

    char[] chars;

    int start, end;

    ScanBuffer() {
    }

    /**
     * The flag is ignored; this form just allocates a 64-char array.
     */
    ScanBuffer(byte flag) {
        chars = new char[64];
        start = 0;
        end = 0;
    }

    ScanBuffer(char[] chars) {
        this.chars = chars;
        start = 0;
        end = 0;
    }

    /**
     * Only the buffer side is lowercased, so s must be lowercase: "DIV" in the buffer matches
     * "div", but "div" does not match "DIV".
     */
    public final boolean matchesIgnoreCase(String s) {
        if (end - start != s.length()) {
            return false;
        }

        final int length = s.length();
        for (int i = 0; i < length; ++i) {
            char expected = s.charAt(i);
            char actual = chars[start + i];
            if (actual != expected && Character.toLowerCase(actual) != expected) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        // An empty or inverted range gives an empty string.
        if (end - start <= 0) {
            return "";
        } else {
            return new String(chars, start, end - start);
        }
    }

}
