/*
 * Stream helpers. copy moves bytes from an input stream to an output stream, and readString builds
 * on it to turn a whole stream into UTF-8 text, closing the input whether or not the read
 * succeeds. closeQuietly, which close and readString also use, skips null and logs an IOException
 * instead of throwing it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class IoUtils {

    private IoUtils() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        // Reads up to 8192 bytes per pass. The return value counts every byte written, and neither
        // stream is closed here.
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // This runs after success and after a failure in copy or decoding, so callers never
            // close the stream themselves.
            closeQuietly(in);
        }
    }

    public static String readToString(InputStream in) throws IOException {
        return readString(in);
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.debug("IoUtils", "", e);
            }
        }
    }
}
