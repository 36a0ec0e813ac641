/*
 * Fills a common alert dialog's description and button labels; the description ends with the
 * support number taken from string resources.
 */
package unnamed;

import info.o2147.zfd903g.R;

/**
 * Confirms calling customer support; the button opens the dialer.
 */
public class CallPhoneDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "拨打客服电话 " + getString(R.string.about_content_phone_number);
    }

    @Override
    protected final String getLeftButtonText() {
        return "拨打";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
