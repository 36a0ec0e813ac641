package unnamed;

/**
 * Screen facts of the device: the width in pixels and the status bar's height.
 */
public final class DeviceConfig {

    public static int statusBarHeight = ScreenDimens.notificationBarHeight;
    private static DeviceConfig instance;

    private DeviceConfig() {
    }

    public static synchronized DeviceConfig getInstance() {
        if (instance == null) {
            instance = new DeviceConfig();
        }
        return instance;
    }

    public static int getScreenWidth() {
        return NetworkUtils.getDisplayMetrics().widthPixels;
    }
}
