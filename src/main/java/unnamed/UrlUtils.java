/*
 * Static helpers for URL strings. encode and decode wrap the checked UnsupportedEncodingException
 * in IllegalArgumentException, the query parsers split on '&' and the first '=' and decode as
 * UTF-8, and buildQuery does the reverse with '&'-joined, UTF-8 encoded name=value pairs.
 */
package unnamed;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * URL text: encoding, query strings, absolute or relative.
 */
public final class UrlUtils {

    private static final Pattern ABSOLUTE = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.\\-]*://.*");

    private UrlUtils() {
    }

    public static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decode(String text, String charset) {
        try {
            // A null text is returned as null.
            return text == null ? null : URLDecoder.decode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isAbsoluteUrl(String url) {
        return url != null && ABSOLUTE.matcher(url).matches();
    }

    /**
     * The part before the first '?' and the query after it ("" when there is none).
     */
    public static String[] splitQuery(String url) {
        int index = url.indexOf('?');
        // Splits at the first '?' only: a?b?c gives a and b?c.
        return index < 0 ? new String[] {url, ""} : new String[] {url.substring(0, index), url.substring(index + 1)};
    }

    /**
     * The query's parameters in order, decoded.
     */
    public static List<NameValuePair> parseQueryPairs(String query) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (query != null && query.length() > 0) {
            for (String part : query.split("&")) {
                if (part.length() > 0) {
                    int index = part.indexOf('=');
                    String name = index < 0 ? part : part.substring(0, index);
                    // A part with no '=' gets an empty value; a=b=c gives name a and value b=c.
                    String value = index < 0 ? "" : part.substring(index + 1);
                    pairs.add(new BasicNameValuePair(decode(name, "UTF-8"), decode(value, "UTF-8")));
                }
            }
        }
        return pairs;
    }

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (NameValuePair pair : parseQueryPairs(query)) {
            // For repeated names the last value wins, kept at the first one's position in the
            // order.
            params.put(pair.getName(), pair.getValue());
        }
        return params;
    }

    public static String buildQuery(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.getName(), "UTF-8")).append('=')
                    .append(pair.getValue() == null ? "" : encode(pair.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    public static String appendParams(String url, RequestForm form) {
        return JsonUtils.buildUrl(url, form);
    }
}
