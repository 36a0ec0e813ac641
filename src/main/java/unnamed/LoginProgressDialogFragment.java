package unnamed;

import info.o2147.zfd903g.R;

/**
 * Non-cancelable progress prompt showing the login progress string.
 */
public class LoginProgressDialogFragment extends ProgressPromptBase {

    @Override
    protected final boolean isCancelable() {
        return false;
    }

    @Override
    protected final String getMessage() {
        return getString(R.string.progress_login);
    }
}
