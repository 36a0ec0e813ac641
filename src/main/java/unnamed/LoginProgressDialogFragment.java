/*
 * Loading dialog with the login progress message; it is marked not cancelable, so only code can
 * dismiss it.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class LoginProgressDialogFragment extends BaseLoadingDialog {

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.progress_login);
    }
}
