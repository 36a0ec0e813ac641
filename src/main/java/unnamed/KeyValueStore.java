/*
 * Read side of a key-value store; edit() returns an editor for writes.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore {

    long getLong(String key);
    String getString(String key, String defValue);
    Map<String, ?> getAll();
    KeyValueEditor edit();
    boolean isReady();
}
