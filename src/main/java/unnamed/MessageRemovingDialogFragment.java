/*
 * Loading dialog whose message is the message-removing tip string.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class MessageRemovingDialogFragment extends BaseLoadingDialog {

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.tip_message_removing);
    }
}
