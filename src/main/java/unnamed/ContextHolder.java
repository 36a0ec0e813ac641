/*
 * Supplies the broadcast registry that a presenter registers and unregisters over its lifecycle.
 */
package unnamed;

public interface ContextHolder {
    LocalBroadcastRegistry getHelper();
}
