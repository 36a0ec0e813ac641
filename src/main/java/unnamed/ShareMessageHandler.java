/*
 * Routes each message posted to this handler to the web activity method picked by its what code
 * and passes the message on unchanged; a code of 11, for example, calls handleSetTitle. The
 * fourteen codes covered are exactly 10 through 23, and any other code is ignored.
 */
package unnamed;

import android.os.Message;

import com.vallenix.android.s.web.GeneralShareWebAppActivity;

public final class ShareMessageHandler extends MessageHandler {
    /**
     * Receives every dispatched message; assigned once in the constructor.
     */
    final GeneralShareWebAppActivity activity;

    public ShareMessageHandler(GeneralShareWebAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Codes are tested in no numeric order, but each appears once, so the order never changes
        // which method runs.
        if (message.what == 11) {
            this.activity.handleSetTitle(message);
        } else if (message.what == 19) {
            this.activity.handleSetLeftBar(message);
        } else if (message.what == 20) {
            this.activity.handleSetRightBar(message);
        } else if (message.what == 12) {
            this.activity.handleRightShare(message);
        } else if (message.what == 15) {
            this.activity.handleShareInfo(message);
        } else if (message.what == 16) {
            this.activity.handleShareInfoAndShare(message);
        } else if (message.what == 14) {
            this.activity.handleToast(message);
        } else if (message.what == 10) {
            this.activity.handleReload(message);
        } else if (message.what == 13) {
            this.activity.handleShare(message);
        } else if (message.what == 18) {
            this.activity.handleOpenSchema(message);
        } else if (message.what == 17) {
            this.activity.handleDownload(message);
        } else if (message.what == 21) {
            this.activity.handleRedirect(message);
        } else if (message.what == 23) {
            this.activity.handleRefresh(message);
        } else if (message.what == 22) {
            this.activity.handlePayment(message);
        }
    }
}
