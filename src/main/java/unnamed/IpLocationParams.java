/*
 * Request parameters for the IP location lookup: a key, a coordinate type and the caller's
 * signature under paramKey.
 */
package unnamed;

public final class IpLocationParams extends AbstractCallback {
    private static String paramKey = "sn";
    public IpLocationParams(String sn) {
        addParam("ak", "YOUR_MAP_API_AK");
        addParam("coor", "bd09ll");
        addParam(paramKey, sn);
    }
}
