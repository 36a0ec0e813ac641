/*
 * Declares a single query for whether an object currently accepts clicks.
 */
package unnamed;

public interface Clickable {
    boolean isClickable();
}
