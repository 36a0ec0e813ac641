/*
 * Gives fragments a page name for tracking events; by default it is the runtime class's simple
 * name.
 */
package unnamed;

public class NamedPageFragment extends FbFragment {
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }
}
