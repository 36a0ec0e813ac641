package unnamed;

import com.vallenix.android.common.util.HexUtils;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a text as the lowercase hex SHA-1 of its UTF-8 bytes, so the server can recompute it.
 */
public class SignatureUtils {

    public static String sign(String text) throws NoSuchAlgorithmException {
        return HexUtils.encodeHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.Charset.forName("UTF-8"))));
    }
}
