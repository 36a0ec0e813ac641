/*
 * Passes the fixed string "start.update.client" to the IntentWrapper constructor and adds nothing
 * else.
 */
package unnamed;

public final class StartUpdateClientEvent extends IntentWrapper {
    public StartUpdateClientEvent() {
        super("start.update.client");
    }
}
