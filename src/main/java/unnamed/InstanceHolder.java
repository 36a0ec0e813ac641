/*
 * Lazily creates a single InstanceHolder and stores it in ActivityTracker's static instance field,
 * so both types hand out that one object.
 */
package unnamed;

public class InstanceHolder extends ActivityTracker {

    public static InstanceHolder getInstance() {
        if (ActivityTracker.instance == null)
            synchronized (HandlerPoster.class) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = new InstanceHolder();
                }
            }
        return (InstanceHolder)ActivityTracker.instance;
    }
}
