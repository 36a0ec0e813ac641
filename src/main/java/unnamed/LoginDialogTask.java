package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * What one login run shows and reports: the dialog while it runs, a delay before the request,
 * the tag its success is logged under, and the referrer.
 */
public abstract class LoginDialogTask {

    public abstract String onSuccessTag();

    public String getReferrer() {
        return null;
    }

    public Class<? extends DialogFragment> getDialogClass() {
        return LoginProgressDialogFragment.class;
    }

    public Bundle getDialogArgs() {
        return null;
    }

    public long getDelayMillis() {
        return 0L;
    }

    public void onSuccess(String account) {
    }
}
