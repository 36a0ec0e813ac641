package unnamed;

public class NamedPageActivity extends FbFragment {
    /**
     * Runtime simple class name, so each subclass logs its own name.
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }
}
