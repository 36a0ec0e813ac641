/*
 * Passes the fixed key "update.version.info" to IntentWrapper and adds no state or behaviour.
 */
package unnamed;

public final class UpdateVersionInfoUserData extends IntentWrapper {
    public UpdateVersionInfoUserData() {
        super("update.version.info");
    }
}
