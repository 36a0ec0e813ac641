/*
 * Computes request signatures for two map service endpoints: a path, the encoded query string and
 * the secret key are joined, URL-encoded as a whole and hashed with MD5 into lower-case hex.
 * Despite their names, both builders return only the signature, not a URL, and return null on any
 * failure.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapRequestSigner {
    private static final String AK = "YOUR_MAP_API_AK";
    private static final String SK = "YOUR_MAP_API_SK";

    // Lower-case hex MD5; OR-ing with 0x100 keeps the leading zero of each byte
    private static String md5Hex(String input) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digest = md.digest(input.getBytes());
            StringBuilder builder = new StringBuilder();
            for (final byte b : digest) {
                // For example byte 0x0A gives 0x10A, hex 10a, and characters 1 to 3 give 0a.
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Writes key=value pairs joined by &, with values UTF-8 encoded and keys as given, in the
     * map's iteration order, which is why callers use LinkedHashMap; an empty map gives an empty
     * string.
     */
    private static String buildQueryString(Map<?, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=');
            sb.append(URLEncoder.encode((String) entry.getValue(), "UTF-8")).append('&');
        }
        if (sb.length() > 0) {
            // Drops the trailing & left by the last pair.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // Signature: MD5 of the URL-encoded path, query string and secret key
    public static String buildGeocodeUrl(double lat, double lng) {
        String sn = null;
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            // Insertion order fixes the parameter order in the signed string.
            params.put("location", lat + "," + lng);
            params.put("ak", AK);
            params.put("output", "json");
            StringBuilder builder = new StringBuilder();
            builder.append("/geocoder/v2/?");
            builder.append(buildQueryString(params));
            builder.append(SK);
            String sn_raw = builder.toString();
            // The whole string, path included, is encoded before hashing, so characters such as /
            // and ? are escaped too.
            sn = md5Hex(URLEncoder.encode(sn_raw, "UTF-8"));
            
        } catch (Exception e) {
            return null;
        }
        return sn;
    }
    
    public static String buildIpLocationUrl() {
        String sn = null;
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("ak", AK);
            params.put("coor", "bd09ll");
            StringBuilder builder = new StringBuilder();
            builder.append("/location/ip?");
            builder.append(buildQueryString(params));
            builder.append(SK);
            String sn_raw = builder.toString();
            sn = md5Hex(URLEncoder.encode(sn_raw, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
        return sn;
    }
}
