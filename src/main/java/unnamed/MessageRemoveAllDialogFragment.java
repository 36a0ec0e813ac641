/*
 * Alert whose title is the remove-all-messages hint; everything else is left to CommonAlertDialog.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class MessageRemoveAllDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getTitle() {
        return getString(R.string.message_remove_all_hint);
    }
}
