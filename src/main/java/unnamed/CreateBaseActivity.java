package unnamed;

public class CreateBaseActivity extends NamedPageActivity {

    /**
     * The enter event depends on isTimingEnabled, but the cost timing is logged every time. The
     * sync is posted to run later, not inline.
     */
    public void startCreate() {
        if (isTimingEnabled()) {
            FrogTracker.getInstance8().logPhaseEvent(getPageName(), "enter");
        }
        AppController.getInstance5().post(new Runnable() {
            @Override
            public void run() {
                ResourceSyncManager.getInstance().sync();
            }
        });
        FrogTracker.getInstance8().logTimingUrl("CreateActivity", "cost");
    }

    /**
     * Override to return false and skip the enter event.
     */
    public boolean isTimingEnabled() {
        return true;
    }

    public void onCreated() {

    }
}
