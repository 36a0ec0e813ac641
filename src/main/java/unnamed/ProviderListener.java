/*
 * Forwards fixes from one Android location provider to LocationHelper, tagged with that provider's
 * level. Status changes and enable or disable events are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class ProviderListener implements LocationListener {
    final LocationHelper owner;
    private int level;

    ProviderListener(LocationHelper locationHelper, int level, byte unused) {
        this(locationHelper, level);
    }

    private ProviderListener(LocationHelper locationHelper, int level) {
        this.owner = locationHelper;
        this.level = level;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Drops the fix when the helper's priority is above this level. For example, with priority
        // 3 the passive listener (level 2) drops its fixes, while network (3) and GPS (4) pass
        // theirs on.
        if (this.owner.priority <= this.level) {
            this.owner.notifyLocation(location, this.level);
        }
    }
}
