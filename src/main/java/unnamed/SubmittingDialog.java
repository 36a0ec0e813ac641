/*
 * Loading dialog whose message comes from the submitting string resource.
 */
package unnamed;

import info.app.main.R;

public class SubmittingDialog extends BaseLoadingDialog {
    @Override
    protected final String getLoadingMessage() {
        return getResources().getString(R.string.submitting);
    }
}
