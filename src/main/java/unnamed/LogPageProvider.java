/*
 * A page says whether it should be logged, and under which page name.
 */
package unnamed;

public interface LogPageProvider {

    boolean shouldLog();

    String getLogPageName();
}
