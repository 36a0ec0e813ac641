/*
 * Loading dialog showing the submitting string resource.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class SubmittingDialogFragment extends BaseLoadingDialog {
    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.submitting);
    }
}
