package com.vallenix.android.common.util;

import java.io.IOException;

/**
 * Hex encoding always produces lower case, while decoding accepts either case.
 */
public final class HexUtils {

    /**
     * Used to build output as Hex
     */
    private static final char[] lowerHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Upper case hex digits
     */
    private static final char[] upperHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Converts an array of characters representing hexadecimal values into an
     * array of bytes of those same values. The returned array will be half the
     * length of the passed array, as it takes two characters to represent any
     * given byte. An exception is thrown if the passed char array has an odd
     * number of elements.
     * 
     * @param data
     *            An array of characters containing hexadecimal digits
     * @return A byte array containing binary data decoded from the supplied
     *         char array.
     * @throws HexDecodeException
     *             Thrown if an odd number or illegal of characters is supplied
     */
    public static byte[] decodeHex(char[] data) throws HexDecodeException {

        final int len = data.length;

        // Odd-length input is rejected before anything is allocated or decoded.
        if ((len & 0x01) != 0) {
            throw new HexDecodeException("Odd number of characters.");
        }

        final byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            // For example, "a5" decodes as 10 << 4 | 5 = 0xA5, which is stored as the byte -91.
            int f = digitValue(data[j], j) << 4;
            j++;
            // j is advanced first, so an error message reports the index of the failing character
            // itself.
            f = f | digitValue(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    /**
     * Returns a character array with the hexadecimal representation (lower
     * case!) of the passed bytes.
     * 
     * @param data
     *            the bytes to convert to hex values
     * @return A char array with the hex value of the bytes
     */
    private static char[] toHexChars(byte data[]) {

        // Encoding always uses the lower-case table.
        final char[] toDigits = lowerHexDigits;
        int l = data.length;
        final char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // The byte is sign-extended to an int, so masking comes before the unsigned shift. For
            // example, -91 (0xA5) masks to 0xA0, which shifts to 10 and gives 'a'.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }

        return out;

    }

    /**
     * Converts a byte array into a string of characters representing the
     * hexadecimal values of each byte in order. The returned string will be
     * double the length of the passed array, as it takes two characters to
     * represent any given byte.
     * 
     * @param data
     *            A byte[] to convert to Hex characters
     * @return A String containing hexadecimal characters (lower case!)
     */
    public static String encodeHex(byte[] data) {
        return new String(toHexChars(data));
    }

    /**
     * Converts a hexadecimal digit into the corresponding byte (0-15).
     * 
     * @param c
     *            A character containing a single hexadecimal digit
     * @param index
     *            The position of the character, used in the error message
     * @return The byte value of the character 0-15
     * @throws HexDecodeException
     *             Thrown when an illegal hexadecimal digit is passed
     */
    private static int digitValue(char c, int index)
            throws HexDecodeException {
        // Character.digit accepts both 'a'-'f' and 'A'-'F'. It also accepts other Unicode decimal
        // digits and fullwidth Latin letters.
        int r = Character.digit(c, 16);
        if (r == -1) {
            throw new HexDecodeException("Illegal hexadecimal character "
                    + c + " at index " + (index));
        }
        return r;
    }

    /**
     * An exception that is thrown when decoding of hexadecimal encoded-data fails
     * for some reason.
     */
    public static class HexDecodeException extends IOException {

        public HexDecodeException(String message) {
            super(message);
        }
    }
}
