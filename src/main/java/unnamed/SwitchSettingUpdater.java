package unnamed;

import com.vallenix.android.common.exception.ApiException;

/**
 * Fetches one phase's switch config on its own thread and stores it, in NoLoginSwitch when local
 * is set; a failure is reported to the callback on the main thread.
 */
public final class SwitchSettingUpdater implements Runnable {
    final ResponseParser<?> callback;
    private final int phaseId;
    private final boolean local;

    public SwitchSettingUpdater(int phaseId, boolean local, ResponseParser<?> callback) {
        this.phaseId = phaseId;
        this.local = local;
        this.callback = callback;
    }

    public final void start() {
        new Thread(this, "switch-update").start();
    }

    @Override
    public final void run() {
        try {
            new SwitchSettingRequest(this, phaseId, local).execute(null);
        } catch (ApiException e) {
            HandlerPoster.getInstance().post(new SwitchSettingErrorReporter(this, e));
        }
    }
}
