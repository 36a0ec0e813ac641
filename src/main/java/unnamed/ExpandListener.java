/*
 * Optional callback that ExpandableUbbView calls after expanding; the default does nothing.
 */
package unnamed;

public abstract class ExpandListener {
    public void onExpand() {
    }
}
