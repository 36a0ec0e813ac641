/*
 * Shows the loading dialog on the calling thread, then runs every added request in order on the
 * executor. When the run ends, whether it finished or stopped early, the dialog is dismissed on
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs requests one after another off the main thread, each after the previous one succeeded,
 * with the loading dialog of getLoadingDialogClass shown meanwhile (none when it is null).
 */
public abstract class ApiChain {

    /**
     * Shared by every chain built with the default constructor. BackgroundRunner uses one thread,
     * so such chains run one after another.
     */
    private static final Executor DEFAULT_RUNNER = new BackgroundRunner();

    private final Executor runner;
    private final List<BaseRequest<?, ?>> requests = new ArrayList<BaseRequest<?, ?>>();

    public ApiChain() {
        this(DEFAULT_RUNNER);
    }

    public ApiChain(Executor runner) {
        this.runner = runner;
    }

    protected abstract Class<? extends BaseLoadingDialog> getLoadingDialogClass();

    public final ApiChain add(BaseRequest<?, ?> request) {
        requests.add(request);
        return this;
    }

    public final void call(final TaskCallback context) {
        final Class<? extends BaseLoadingDialog> dialogClass = getLoadingDialogClass();
        // A dialog is used only when a dialog class is given and the context is an FbActivity.
        // Otherwise presenter stays null and nothing is shown or dismissed.
        final ContextPresenter presenter = dialogClass != null && context instanceof FbActivity
                ? ((FbActivity) context).controller : null;
        if (presenter != null) {
            presenter.showDialog(dialogClass, null);
        }
        runner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (BaseRequest<?, ?> request : requests) {
                        request.execute(context);
                    }
                } catch (Exception e) {
                    // The first request that throws ends the loop, so the later requests never
                    // run. The exception is logged here and not rethrown.
                    Logger.error(ApiChain.this, "chain stopped", e);
                } finally {
                    if (presenter != null) {
                        // The runner thread is not the main thread, so the dismissal is posted to
                        // the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.dismissDialog(dialogClass);
                            }
                        });
                    }
                }
            }
        });
    }
}
