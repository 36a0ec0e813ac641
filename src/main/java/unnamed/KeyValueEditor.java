/*
 * Writes to a key-value store. Each put and clear returns the editor so calls can be chained,
 * ending with commit.
 */
package unnamed;

public interface KeyValueEditor {
    KeyValueEditor putLong(String key, long value);
    KeyValueEditor clear();
    KeyValueEditor putInt(String key, int value);
    KeyValueEditor putString(String key, String value);
    KeyValueEditor putFloat(String key, float value);
    KeyValueEditor putBoolean(String key, boolean value);
    
    boolean commit();
    
}
