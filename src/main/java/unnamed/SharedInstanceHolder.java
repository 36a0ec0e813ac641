/*
 * Holds one public static reference of its own type; the class never assigns it, so it stays null
 * until other code does.
 */
package unnamed;

public final class SharedInstanceHolder {

    public static SharedInstanceHolder instance;
}
