package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives a web page's bridge calls as messages on the main thread.
 */
public abstract class MessageHandler extends Handler {

    public MessageHandler() {
        super(Looper.getMainLooper());
    }
}
