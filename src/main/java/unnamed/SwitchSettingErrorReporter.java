/*
 * A Runnable that, when run, hands its stored ApiException to the updater's callback onApiError,
 * so the error is delivered on whichever thread runs it.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;

final class SwitchSettingErrorReporter implements Runnable
{
    final SwitchSettingUpdater updater;
    final ApiException exception;
    
    SwitchSettingErrorReporter(final SwitchSettingUpdater updater, final ApiException exception) {
        this.updater = updater;
        this.exception = exception;
    }
    
    @Override
    public final void run() {
        this.updater.callback.onApiError(this.exception);
    }
}
