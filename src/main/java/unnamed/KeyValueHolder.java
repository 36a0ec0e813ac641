/*
 * Mutable package-visible pair whose key and value stay null until callers assign them.
 */
package unnamed;

class KeyValueHolder<KEY, VALUE> {
    KEY key;
    VALUE value;
    
    private KeyValueHolder() {
    }

    KeyValueHolder(byte unused) {
        this();
    }
}
