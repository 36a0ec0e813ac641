/*
 * Ends a LocationHelper session after its timeout. It removes the three provider listeners and
 * stops the Baidu client if that client was started. Unless keepAlive is set, it also marks
 * timedOut and calls onStop.
 */
package unnamed;

final class LocationStopper implements Runnable {
    final LocationHelper owner;

    LocationStopper(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public final void run() {
        this.owner.stopped = true;
        this.owner.locationManager.removeUpdates(this.owner.gpsListener);
        this.owner.locationManager.removeUpdates(this.owner.networkListener);
        this.owner.locationManager.removeUpdates(this.owner.passiveListener);
        // Skipped when the Baidu client was never created or has already stopped.
        if (!(this.owner.baiduClient == null || !this.owner.baiduClient.isStarted())) {
            this.owner.baiduClient.unRegisterLocationListener(this.owner.getBaiduListener());
            this.owner.baiduClient.stop();
        }
        if (!this.owner.keepAlive) {
            this.owner.timedOut = true;
            if (this.owner.callback != null) {
                this.owner.callback.onStop();
            }
        }
    }
}
