/*
 * Compares dotted version strings numerically and returns -1, 0 or 1.
 */
package unnamed;

public final class VersionComparator {

    public static int compareVersion(String v1, String v2, boolean majorMinor) {
        v1 = v1.replaceAll("-.*", "");
        v2 = v2.replaceAll("-.*", "");
        String[] v1Tokens = v1.split("\\.");
        String[] v2Tokens = v2.split("\\.");
        int max = Math.min(v1Tokens.length, v2Tokens.length);
        if (majorMinor) {
            max = Math.min(max, 2);
        }
        // Anything after a hyphen is dropped first. Only the shared leading parts are compared, at
        // most two when majorMinor is set, and then the longer list wins, so 1.2.3-beta against
        // 1.2 gives 1.
        for (int i = 0; i < max; i++) {
            int v1Number = NumberUtils.toInt(v1Tokens[i], 0);
            int v2Number = NumberUtils.toInt(v2Tokens[i], 0);
            if (v1Number < v2Number) {
                return -1;
            }
            if (v1Number > v2Number) {
                return 1;
            }
        }
        if (v1Tokens.length < v2Tokens.length) {
            return -1;
        }
        if (v1Tokens.length > v2Tokens.length) {
            return 1;
        }
        return 0;
    }
}
