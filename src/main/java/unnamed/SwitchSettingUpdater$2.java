package unnamed;

import com.vallenix.android.common.exception.ApiException;

/**
 * When run, reports the captured API error to the updater's callback.
 */
final class SwitchSettingUpdater$2 implements Runnable
{
    final SwitchSettingUpdater updater;
    final ApiException exception;
    
    SwitchSettingUpdater$2(final SwitchSettingUpdater updater, final ApiException exception) {
        this.updater = updater;
        this.exception = exception;
    }
    
    @Override
    public final void run() {
        this.updater.callback.onApiError(this.exception);
    }
}
