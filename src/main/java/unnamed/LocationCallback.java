/*
 * These are the calls through which LocationHelper reports start, fixes, address, unavailability
 * and stop.
 */
package unnamed;

public interface LocationCallback {
    void onStart();

    void onLocation(double latitude, double longitude, int priority);

    void onAddress(String address);

    void onUnavailable();

    void onStop();
}
