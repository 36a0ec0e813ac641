/*
 * Base fragment whose startCreate optionally logs an enter phase event, posts a resource sync to
 * run later through the app controller, and then logs a creation timing URL.
 */
package unnamed;

public class CreateBaseFragment extends NamedPageFragment {

    public void startCreate() {
        if (isTimingEnabled()) {
            FrogTracker.getInstance().logPhaseEvent(getPageName(), "enter");
        }
        AppController.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ResourceSyncManager.getInstance().sync();
            }
        });
        FrogTracker.getInstance().logTimingUrl("CreateActivity", "cost");
    }

    /**
     * Subclasses can return false to skip only the enter event; the timing URL is logged either
     * way.
     */
    public boolean isTimingEnabled() {
        return true;
    }

    public void onCreated() {

    }
}
