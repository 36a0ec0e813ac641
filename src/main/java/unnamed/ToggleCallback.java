/*
 * Host contract for an enabled check plus reset and toggle notifications.
 */
package unnamed;

public interface ToggleCallback {
    public abstract boolean isEnabled();

    public abstract void onReset();

    public abstract void onToggle();
}
