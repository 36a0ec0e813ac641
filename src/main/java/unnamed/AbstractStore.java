/*
 * Abstract base that subclasses complete with getStore, isReady and setState; every other call
 * does nothing or returns a fixed default of false, 0 or -1.
 */
package unnamed;

public abstract class AbstractStore {
    public abstract PlaybackController getStore();

    public boolean isEnabled() {
        return false;
    }

    public abstract boolean isReady();

    public abstract void setState(int state);

    public void setOption(String key, boolean enabled, int value) {
    }

    public int getInt(String key) {
        return 0;
    }

    public int getPosition(String key) {
        return -1;
    }
}
