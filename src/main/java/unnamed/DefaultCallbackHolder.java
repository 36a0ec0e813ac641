/*
 * Exposes one shared NoopCallback instance as an interface constant for implementers.
 */
package unnamed;

public interface DefaultCallbackHolder {
    NoopCallback defaultCallback = new NoopCallback();
}
