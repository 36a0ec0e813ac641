package unnamed;

import java.util.Arrays;

/**
 * Decoding state for {@link Base64Codec#decode}: the codec runs the loop itself and keeps its
 * progress here. state counts the characters of the current 4-character group (0 to 3, 4 and 5
 * while padding is read) and is 6 once the input is found invalid.
 */
public class Base64Decoder {
    /** Value of a character that is skipped, such as whitespace or a line break. */
    public static final int SKIP = -1;
    /** Value of the padding character '='. */
    public static final int EQUALS = -2;

    private static final int[] DECODE = new int[256];

    static {
        Arrays.fill(DECODE, SKIP);
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < chars.length(); i++) {
            DECODE[chars.charAt(i)] = i;
        }
        DECODE['='] = EQUALS;
    }

    public int state;
    public int value;
    public byte[] output;
    /** Number of bytes written to output so far. */
    public int op;
    public final int[] alphabet;

    public Base64Decoder(byte[] output) {
        this.output = output;
        this.alphabet = DECODE;
        this.state = 0;
        this.value = 0;
        this.op = 0;
    }
}
