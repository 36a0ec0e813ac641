package unnamed;

import com.vallenix.android.common.util.HexUtils;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A password is never sent as typed: the server receives the lowercase hex MD5 of its UTF-8 bytes.
 */
public class PasswordHasher {

    public static String hash(String password) throws NoSuchAlgorithmException {
        return HexUtils.encodeHex(MessageDigest.getInstance("MD5").digest(password.getBytes(java.nio.charset.Charset.forName("UTF-8"))));
    }
}
