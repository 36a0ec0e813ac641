/*
 * Declares a single method through which an implementer returns its page name as a string.
 */
package unnamed;

public interface PageNameProvider {
    String getPageName();
}
