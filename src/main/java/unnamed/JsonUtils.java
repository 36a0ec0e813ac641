/*
 * Helpers around ApiRequest and ApiResponse. For reading, the body text, bytes and JSON trees come
 * from the wrapped OkHttp response, and each read failure becomes DecodeResponseException,
 * including malformed JSON and the wrong top-level shape. checkResponse separately turns a non-2xx
 * status into HttpStatusException. For writing, buildUrl and toSizedUrl append query parameters,
 * and the body setters attach JSON text, octet-stream bytes, gzipped JSON or form text. An OkHttp
 * body can be consumed only once, so a response supports one read method.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.network.http.FbHttpMediaType;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * Reading response bodies as text, JSON or bytes, and writing forms and bodies into requests.
 */
public final class JsonUtils {

    /**
     * The charset in the type makes RequestBody.create encode the body text as UTF-8.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static InputStream getStream(ApiResponse response) throws IOException {
        return response.getStream();
    }

    /**
     * Fails with an HttpStatusException unless the status is 2xx.
     */
    public static void checkResponse(ApiResponse response) {
        // For example, 204 passes, while 304 and 404 throw.
        int code = response.response.code();
        if (code < 200 || code >= 300) {
            throw new HttpStatusException(code, response);
        }
    }

    public static long getContentLength(ApiResponse response) {
        try {
            // Returns -1 both when the length is unknown and when reading it fails.
            return response.response.body().contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * The header as a time in milliseconds, or 0 when it is absent or unreadable.
     */
    public static long getDateHeader(ApiResponse response, String name) {
        // Headers.getDate parses an HTTP date and yields null when the header is missing or is not
        // a date.
        Date date = response.response.headers().getDate(name);
        return date != null ? date.getTime() : 0;
    }

    public static byte[] readBody(ApiResponse response) {
        try {
            // bytes() reads and closes the whole body, so no other read of this response can
            // follow.
            return response.response.body().bytes();
        } catch (IOException | RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    public static String decodeResponse(ApiResponse response) {
        try {
            return response.response.body().string();
        } catch (IOException | RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    public static String readString(ApiResponse response) {
        return decodeResponse(response);
    }

    public static String getString(ApiResponse response) {
        return decodeResponse(response);
    }

    /**
     * Parses the whole text. A syntax error becomes DecodeResponseException, like a failed read.
     */
    private static JsonElement readElement(ApiResponse response) {
        String text = decodeResponse(response);
        try {
            return com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    public static JsonObject getObject(ApiResponse response) {
        JsonElement element = readElement(response);
        if (!element.isJsonObject()) {
            throw new DecodeResponseException(new IllegalStateException("not a json object"));
        }
        return element.getAsJsonObject();
    }

    public static JsonObject toJsonObject(ApiResponse response) {
        return getObject(response);
    }

    public static JsonObject readJson(ApiResponse response) {
        return getObject(response);
    }

    public static JsonObject parseJson(ApiResponse response) {
        return getObject(response);
    }

    public static JsonArray getArray(ApiResponse response) {
        JsonElement element = readElement(response);
        if (!element.isJsonArray()) {
            throw new DecodeResponseException(new IllegalStateException("not a json array"));
        }
        return element.getAsJsonArray();
    }

    private static String encode(String value) {
        try {
            // Form encoding turns a space into '+', so "a b" becomes "a+b". UTF-8 is always
            // available, so the catch only satisfies the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The URL with the form's parameters in its query, e.g. "/a" with id=1 gives "/a?id=1".
     */
    public static String buildUrl(String url, RequestForm form) {
        if (form == null || form.listParams().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Appends to a query that is already there: "/a?x=1" with id=2 gives "/a?x=1&id=2". A null
        // value keeps the name with an empty value, as "id=".
        char sep = url.contains("?") ? '&' : '?';
        for (NameValuePair pair : form.listParams()) {
            sb.append(sep).append(encode(pair.getName())).append('=')
                    .append(pair.getValue() == null ? "" : encode(pair.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    public static String buildDeleteUrl(String url, RequestForm form) {
        return buildUrl(url, form);
    }

    public static String toSizedUrl(String url, ImageSize size) {
        // For example, "/img" with width 100, height 80 and fit false gives
        // "/img?width=100&height=80&crop=true". With fit true, crop is left out.
        return String.format("%s%swidth=%d&height=%d%s", url, url.contains("?") ? "&" : "?", size.width,
                size.height, size.fit ? "" : "&crop=true");
    }

    public static void setJsonBody(ApiRequest request, String json) {
        request.setTextBody(json);
    }

    public static void setAlternateBody(ApiRequest request, String json) {
        // The same UTF-8 bytes as the JSON text, but typed application/octet-stream.
        request.setBody(RequestBody.create(FbHttpMediaType.octetStream, json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The JSON gzipped, sent with Content-Encoding: gzip.
     */
    public static void setCompressedBody(ApiRequest request, String json) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before toByteArray, which writes the gzip
        // trailer. Reading the bytes inside the try would give a truncated stream.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The header marks the body as compressed, while its type stays application/json.
        request.addHeader2("Content-Encoding", "gzip");
        request.setBody(RequestBody.create(FbHttpMediaType.applicationJson, bytes.toByteArray()));
    }

    /**
     * A form-encoded body given as text, e.g. "ids=1,2".
     */
    public static void writeBody(ApiRequest request, String body) {
        // The text is sent as given, so names and values must already be URL-encoded.
        request.setBody(RequestBody.create(FORM, body));
    }
}
