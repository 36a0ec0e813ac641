package unnamed;

/**
 * One-shot Base64 encoder used by {@link Base64Codec#encode}. The flags follow android.util.Base64:
 * 1 drops the '=' padding, 2 writes everything on one line, 4 ends lines with CRLF instead of LF
 * and 8 uses the URL-safe alphabet ('-' and '_'). Without flag 2, a line break follows every 76
 * output characters (57 input bytes) and also ends the last line.
 */
public class Base64Encoder {
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int CRLF = 4;
    public static final int URL_SAFE = 8;

    /** Input bytes per output line. */
    private static final int LINE_BYTES = 57;

    private static final byte[] ENCODE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] ENCODE_WEBSAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;
    private final byte[] alphabet;

    /** Sized by the caller before process runs. */
    public byte[] output;
    /** Number of bytes written to output. */
    public int op;

    public Base64Encoder(int flags) {
        doPadding = (flags & NO_PADDING) == 0;
        doNewline = (flags & NO_WRAP) == 0;
        doCr = (flags & CRLF) != 0;
        alphabet = (flags & URL_SAFE) == 0 ? ENCODE : ENCODE_WEBSAFE;
    }

    /** Encodes the first len bytes of input into output, starting at op. */
    public boolean process(byte[] input, int len) {
        int p = 0;
        while (p < len) {
            int lineEnd = Math.min(len, p + LINE_BYTES);
            for (; p + 3 <= lineEnd; p += 3) {
                int v = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | (input[p + 2] & 0xff);
                output[op++] = alphabet[(v >> 18) & 0x3f];
                output[op++] = alphabet[(v >> 12) & 0x3f];
                output[op++] = alphabet[(v >> 6) & 0x3f];
                output[op++] = alphabet[v & 0x3f];
            }
            int rest = lineEnd - p;
            if (rest == 1) {
                int v = (input[p] & 0xff) << 4;
                output[op++] = alphabet[(v >> 6) & 0x3f];
                output[op++] = alphabet[v & 0x3f];
                if (doPadding) {
                    output[op++] = '=';
                    output[op++] = '=';
                }
            } else if (rest == 2) {
                int v = ((input[p] & 0xff) << 10) | ((input[p + 1] & 0xff) << 2);
                output[op++] = alphabet[(v >> 12) & 0x3f];
                output[op++] = alphabet[(v >> 6) & 0x3f];
                output[op++] = alphabet[v & 0x3f];
                if (doPadding) {
                    output[op++] = '=';
                }
            }
            p = lineEnd;
            if (doNewline) {
                if (doCr) {
                    output[op++] = '\r';
                }
                output[op++] = '\n';
            }
        }
        return true;
    }
}
