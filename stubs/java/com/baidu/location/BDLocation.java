// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served by any registry).
package com.baidu.location;

public class BDLocation {
    /**
     * Private here, unlike the Baidu SDK, where TypeCriteriaException is public.
     */
    private static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
