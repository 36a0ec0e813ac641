/*
 * An AbstractCallback subclass that adds nothing, so all its behavior is inherited.
 */
package unnamed;

public final class NoopCallback extends AbstractCallback {
}
