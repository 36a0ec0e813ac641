/*
 * Receives fixes from the Baidu client that LocationHelper starts. Accepted fixes go to the
 * helper's callback at priority 1, and the rest are logged.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class BaiduLocationListener implements BDLocationListener {
    final LocationHelper owner;

    BaiduLocationListener(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            int locType = location.getLocType();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Only type codes 61, 66 and 161 count as a fix. Any other code is logged with the
            // code, and its coordinates are dropped.
            switch (locType) {
                case 61:
                case 66:
                case 161:
                    if (this.owner.callback != null) {
                        this.owner.callback.onLocation(latitude, longitude, 1);
                        return;
                    }
                    return;
                default:
                    Logger.log(this.owner, "定位失败-" + locType);
                    return;
            }
        }
    }
}
