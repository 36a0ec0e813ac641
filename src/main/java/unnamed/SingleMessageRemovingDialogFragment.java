/*
 * Loading dialog whose message is the single-message-removing tip string.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class SingleMessageRemovingDialogFragment extends BaseLoadingDialog {

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.tip_single_message_removing);
    }
}
