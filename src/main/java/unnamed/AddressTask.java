/*
 * Fetches an address from an IP-location URL and passes it on to LocationHelper's callback.
 */
package unnamed;

final class AddressTask extends LocationByIpApi {
    final LocationHelper owner;

    AddressTask(LocationHelper locationHelper, String url) {
        super(url);
        this.owner = locationHelper;
    }

    @Override
    protected final void onSuccess(Object result) {
        super.onSuccess((Object) (String) result);
        // Skipped once the helper's priority is above 1; the initial -1 passes.
        if (this.owner.priority <= 1 && this.owner.callback != null) {
            this.owner.callback.onAddress((String) result);
        }
    }
}
