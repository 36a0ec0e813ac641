/*
 * Converts between bytes and Base64 text. decode runs a hand-written state machine over the input,
 * using the alphabet and output buffer of a fresh Base64Decoder. It writes its final state and
 * byte count back to that decoder and then trims the buffer to that count. encode works out the
 * exact output length first, lets Base64Encoder.process fill a buffer of that size, and asserts
 * that it was filled exactly. Malformed input to decode throws IllegalArgumentException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 自定义的Base64编解码器。
 * 
 */
public class Base64Codec {
    private Base64Codec() {
    }

    /**
     * Base64-decodes the given data and returns a newly allocated byte[] with
     * the result.
     * 
     * @param data
     *            the data to decode
     * @return a newly allocated byte[] containing the decoded bytes
     */
    public static byte[] decode(String data) {
        byte[] input = data.getBytes();
        int len = input.length;
        // Every 4 input characters give at most 3 bytes, and ignored characters or padding only
        // shrink the output, so len * 3 / 4 is an upper bound. For example, 8 characters get a
        // 6-byte buffer.
        Base64Decoder decoder = new Base64Decoder(new byte[len * 3 / 4]);

        // 状态6表示解码出错
        boolean success = false;
        if (decoder.state != 6) {
            // The loop works on local copies of the decoder's fields and writes state and op back
            // only if decoding succeeds.
            int state = decoder.state;
            int value = decoder.value;
            byte[] output = decoder.output;
            int[] alphabet = decoder.alphabet;
            int p = 0;
            int op = 0;
            success = true;

            decodeLoop:
            while (p < len) {
                if (state == 0) {
                    // 快速路径：一次处理4个有效字符
                    for (; p + 4 <= len; p += 4) {
                        // Four sextets are packed into 24 bits. A negative alphabet entry (ignored
                        // character or padding) stays negative after the left shift, so the OR
                        // turns negative. The loop then stops without advancing p, and the switch
                        // below handles that group one character at a time.
                        value = alphabet[input[p] & 0xff] << 18
                                | alphabet[input[p + 1] & 0xff] << 12
                                | alphabet[input[p + 2] & 0xff] << 6
                                | alphabet[input[p + 3] & 0xff];
                        if (value < 0) {
                            break;
                        }
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                    }
                    // All input was used up in whole groups of four.
                    if (p >= len) {
                        break;
                    }
                }

                // -1：忽略的字符；-2：填充符
                int d = alphabet[input[p++] & 0xff];
                // States 0 to 3 count the sextets held in value for the current group. State 4
                // means one '=' came after two sextets and a second '=' is expected. State 5 means
                // padding is complete and only ignorable characters may follow.
                switch (state) {
                case 0:
                    if (d >= 0) {
                        value = d;
                        ++state;
                    } else if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                case 1:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                case 2:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d == -2) {
                        // Two sextets hold 12 bits, and value >> 4 keeps the top 8 of them,
                        // dropping the 4 fill bits.
                        output[op++] = (byte) (value >> 4);
                        state = 4;
                    } else if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                case 3:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        state = 0;
                    } else if (d == -2) {
                        // Three sextets hold 18 bits. Shifting by 10 and by 2 gives two bytes, and
                        // the 2 low fill bits are dropped.
                        output[op + 1] = (byte) (value >> 2);
                        output[op] = (byte) (value >> 10);
                        op += 2;
                        state = 5;
                    } else if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                case 4:
                    if (d == -2) {
                        ++state;
                    } else if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                case 5:
                    if (d != -1) {
                        decoder.state = 6;
                        success = false;
                        break decodeLoop;
                    }
                    break;
                default:
                    break;
                }
            }

            if (success) {
                // 处理输入结束时剩余的状态
                switch (state) {
                // At end of input, one lone sextet cannot make a byte, so it is an error. States 2
                // and 3 accept missing padding by writing out 1 or 2 bytes. State 4 saw only one
                // '=' and is an error. States 0 and 5 are complete.
                case 1:
                    decoder.state = 6;
                    success = false;
                    break;
                case 2:
                    output[op++] = (byte) (value >> 4);
                    break;
                case 3:
                    output[op++] = (byte) (value >> 10);
                    output[op++] = (byte) (value >> 2);
                    break;
                case 4:
                    decoder.state = 6;
                    success = false;
                    break;
                default:
                    break;
                }
            }

            if (success) {
                decoder.state = state;
                decoder.op = op;
            }
        }

        if (!success) {
            throw new IllegalArgumentException("bad base-64");
        }

        byte[] temp = decoder.output;

        // The buffer is returned as is only when it was filled exactly. Otherwise the first op
        // bytes are copied. For example, 8 characters ending in "==" fill 4 of 6 bytes, so a
        // 4-byte copy is returned.
        if (decoder.op == temp.length) {
            return temp;
        }
        byte[] o = new byte[decoder.op];
        System.arraycopy(temp, 0, o, 0, decoder.op);
        return o;
    }

    /**
     * Base64-encode the given data and return a newly allocated String with the
     * result.
     * 
     * @param input
     *            Data.
     * @param flags
     *            Control certain features of the encoded output.
     * 
     * @return String containing newly-encoded Base64.
     */
    /** Encodes on a single line, with padding: the same as {@code encode(input, 2)}. */
    public static String encode(byte[] input) {
        return encode(input, Base64Encoder.NO_WRAP);
    }

    public static String encode(byte[] input, int flags) {
        try {
            int len = input.length;
            Base64Encoder encoder = new Base64Encoder(flags);
            // Each full 3-byte group gives 4 characters. For len 10 that is 12 characters. Padding
            // adds a whole 4-character group for the leftover byte, giving 16. Without padding, 1
            // leftover byte adds 2 characters and 2 leftover bytes add 3, so len 10 gives 14.
            int output_len = len / 3 * 4;

            if (encoder.doPadding) {
                if (len % 3 > 0) {
                    output_len += 4;
                }
            } else {
                switch (len % 3) {
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
                }
            }
            // Each line that is started gets one line break, of 1 byte, or 2 bytes when CR is
            // included. For example, len 100 gives (99 / 57) + 1 = 2 lines, adding 2 or 4 bytes.
            if (encoder.doNewline && len > 0) {
                // 每行57个输入字节
                output_len += (((len - 1) / 57) + 1)
                        * (encoder.doCr ? 2 : 1);
            }

            encoder.output = new byte[output_len];
            encoder.process(input, len);

            // This check runs only when JVM assertions are enabled.
            assert encoder.op == output_len;

            return new String(encoder.output, "US-ASCII");
        } catch (UnsupportedEncodingException uee) {
            // Should not be reached.
            throw new AssertionError(uee);
        }
    }
}
