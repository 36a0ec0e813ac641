/*
 * A callback with one method, called when a scroll position changes.
 */
package unnamed;

public interface SolutionScrollListener {

    void onScrollChanged();
}
