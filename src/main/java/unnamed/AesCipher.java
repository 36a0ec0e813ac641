/*
 * Encrypts text to uppercase hex and back with AES/CBC/PKCS5Padding. Both directions get their key
 * the same way: deriveKey seeds a SHA1PRNG from the provider "Crypto" with the seed's bytes and
 * draws a 128-bit AES key from it. Both directions also build the same IV, one block long. So
 * decrypt inverts encrypt only when given the same seed. Any exception is caught and its stack
 * trace printed, and the method then returns null.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 加密器。 */
public final class AesCipher {
    
    /**
     * Text and seed are turned into bytes with the platform default charset, and decrypt decodes
     * with the same charset. PKCS5 padding rounds up to the next 16-byte block, so 5 bytes of text
     * give 16 bytes, which is 32 hex characters. Exactly 16 bytes of text give 32 bytes, which is
     * 64 hex characters.
     */
    public static String encrypt(String seed, String cleartext) {
        byte[] result = null;
        try {
            byte[] rawKey = deriveKey(seed.getBytes());
            byte[] rawPlaintext = cleartext.getBytes();
            
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));
            result = cipher.doFinal(rawPlaintext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result != null ? toHex(result) : null;
    }

    public static String decrypt(String seed, String encrypted) {
        String result = null;
        try {
            byte[] rawKey = deriveKey(seed.getBytes());
            // Each pair of hex characters becomes one byte, and a trailing odd character is
            // dropped because length / 2 rounds down. For example, "FF" parses to 255, and
            // byteValue turns that into -1. A non-hex pair throws NumberFormatException, which the
            // catch turns into a null return.
            byte[] enc = new byte[encrypted.length() / 2];
            for (int i = 0; i < enc.length; ++i) {
                enc[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2),
                        16).byteValue();
            }
            
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] decrypted = cipher
                    .doFinal(enc);
            result = new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /** 由种子派生128位AES密钥。 */
    private static byte[] deriveKey(byte[] password)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // The seed is set before kg.init draws any bytes from the generator, so the key follows
        // from the seed rather than from fresh randomness.
        sr.setSeed(password);
        kg.init(128, sr);
        return kg.generateKey().getEncoded();
    }
    
    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        
        final String HEX = "0123456789ABCDEF";
        StringBuffer result = new StringBuffer(2 * buf.length);
        
        for (int i = 0; i < buf.length; i++) {
            // Shifting and then masking with & 0xF removes the sign extension of negative bytes.
            // For example, byte -1 becomes 15 for the high digit and 15 for the low digit, giving
            // "FF", and byte 0x3C gives "3C".
            int dig = (buf[i] >> 4) & 0xF;
            result.append(HEX.charAt(dig));
            dig = buf[i] & 0xF;
            result.append(HEX.charAt(dig));
        }
        
        return result.toString();
    }
}
