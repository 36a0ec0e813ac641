package unnamed;

import info.o2147.zfd903g.R;

/**
 * Progress prompt showing the submitting string resource.
 */
public class SubmittingDialogFragment extends ProgressPromptBase {
    @Override
    protected final String getMessage() {
        return getString(R.string.submitting);
    }
}
