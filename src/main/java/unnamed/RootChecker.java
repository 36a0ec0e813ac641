/*
 * Looks for an su binary at a fixed list of common paths and reports true on the first one that
 * exists, or false when none do.
 */
package unnamed;

import java.io.File;

public final class RootChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    private RootChecker() {
    }

    /**
     * True when an su binary is on the device.
     */
    public static boolean checkRoot() {
        for (String path : SU_PATHS) {
            // Only existence is tested; the file need not be executable or readable.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
