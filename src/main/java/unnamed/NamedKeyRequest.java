/*
 * Wraps a name in an IntentWrapper and adds no behavior of its own.
 */
package unnamed;

public final class NamedKeyRequest extends IntentWrapper {

    public NamedKeyRequest(String name) {
        super(name);
    }
}
