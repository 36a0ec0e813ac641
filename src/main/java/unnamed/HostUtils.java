package unnamed;

import java.util.regex.Pattern;

/**
 * Host name checks.
 */
public final class HostUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private HostUtils() {
    }

    /**
     * True for an IPv4 address literal, which needs no name lookup.
     */
    public static boolean isValidHost(String host) {
        return host != null && IPV4.matcher(host.trim()).matches();
    }
}
