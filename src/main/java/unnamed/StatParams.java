/*
 * Builds stat parameters from the caller's type and is_new, the device id from DeviceIdProvider,
 * and show_guide and register_web fixed at false.
 */
package unnamed;

public final class StatParams extends AbstractCallback
{
    public StatParams(String type, boolean is_new) {
        super();
        this.addParam("type", type);
        this.addParam("device", DeviceIdProvider.getInstance().deviceId);
        this.addParam("show_guide", false);
        this.addParam("register_web", false);
        this.addParam("is_new", is_new);
    }
}
