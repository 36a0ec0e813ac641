package com.vallenix.android.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexUtilsTest {
    @Test
    public void encodesLowerCaseAndDecodesEitherCase() throws Exception {
        byte[] data = {0, 15, (byte) 0xab, 127};
        assertEquals("000fab7f", HexUtils.encodeHex(data));
        assertArrayEquals(data, HexUtils.decodeHex("000FAB7f".toCharArray()));
    }

    @Test(expected = HexUtils.HexDecodeException.class)
    public void rejectsOddLength() throws Exception {
        HexUtils.decodeHex("abc".toCharArray());
    }
}
