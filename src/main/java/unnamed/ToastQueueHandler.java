/*
 * Shows queued SuperToasts one at a time through messages to this handler. The head of toastQueue
 * is the toast on screen, and it stays there until it is taken down. showNext sends MSG_APPEAR for
 * the head. MSG_APPEAR adds the toast's view to its WindowManager and schedules MSG_DISAPPEAR.
 * MSG_DISAPPEAR polls the queue, removes the view and schedules MSG_DISPLAY_NEXT, which calls
 * showNext again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.vallenix.android.common.BaseApplication;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 用于Toast队列的Handler。<br>
 */
public final class ToastQueueHandler extends Handler {
    private static ToastQueueHandler instance;
    private boolean useSystemToast;
    /**
     * Message codes for this handler; they are only compared with msg.what.
     */
    private static final int MSG_APPEAR = 4281172;
    private static final int MSG_DISAPPEAR = 5395284;
    private static final int MSG_DISPLAY_NEXT = 4477780;

    private ToastQueueHandler() {
    }

    /**
     * The implicit Handler() constructor ties the instance to the Looper of the thread that makes
     * the first call, and every message is handled on that thread.
     */
    public static synchronized ToastQueueHandler getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new ToastQueueHandler();
            return instance;
        }
    }

    public final Queue<SuperToast> toastQueue = new LinkedBlockingQueue<SuperToast>();

    /**
     * Callers add to toastQueue and then call this. An empty queue does nothing.
     */
    public final void showNext() {
        if (!toastQueue.isEmpty()) {
            SuperToast top = toastQueue.peek();
            if (!top.isShowing()) {
                Message msg = this.obtainMessage(MSG_APPEAR);
                msg.obj = top;
                this.sendMessage(msg);
            } else {
                // The head is already on screen, so this checks again after its duration plus one
                // second.
                scheduleMessage(top, MSG_DISPLAY_NEXT,
                        top.getDuration() + 1000L);
            }
        }
    }

    private void scheduleMessage(SuperToast toast, int what, long delay) {
        Message msg = this.obtainMessage(what);
        msg.obj = toast;
        this.sendMessageDelayed(msg, delay);
    }

    @Override
    public final void handleMessage(Message msg) {
        SuperToast superToast = (SuperToast) msg.obj;
        switch (msg.what) {
        case MSG_APPEAR:
            // In system-toast mode each toast is shown as a short platform Toast and polled at
            // once, and the next one follows after 500 ms.
            if (useSystemToast) {
                // A toast asked for twice is shown once; the later message finds it off the queue.
                if (toastQueue.peek() != superToast)
                    break;
                Toast toast = Toast.makeText(BaseApplication.getContext(),
                        superToast.getText(), Toast.LENGTH_SHORT);
                toast.show();
                toastQueue.poll();
                scheduleMessage(superToast, MSG_DISPLAY_NEXT, 500L);
                break;
            }
            if (!superToast.isShowing()) {
                WindowManager mWindowManager = superToast.getWindowManager();
                View mToastView = superToast.getView();
                WindowManager.LayoutParams mWindowParams = superToast.getWindowManagerParams();
                if (mWindowManager != null) {
                    try {
                        mWindowManager.addView(mToastView, mWindowParams);
                    } catch (WindowManager.BadTokenException e) {
                        // Once the window add fails, this flag stays true, since nothing resets
                        // it, and every later toast uses the platform Toast path above.
                        useSystemToast = true;
                        Toast toast = Toast.makeText(BaseApplication.getContext(),
                                superToast.getText(), Toast.LENGTH_SHORT);
                        toast.show();
                        toastQueue.poll();
                        scheduleMessage(superToast, MSG_DISPLAY_NEXT, 500L);
                        break;
                    }
                }

                // The view stays up for the toast's duration plus 500 ms before MSG_DISAPPEAR
                // polls it off the queue.
                scheduleMessage(superToast, MSG_DISAPPEAR,
                        superToast.getDuration() + 500);
            }
            break;
        case MSG_DISAPPEAR:
            WindowManager mWindowManager1 = superToast.getWindowManager();
            View mToastView1 = superToast.getView();
            if (mWindowManager1 != null) {
                // Polling here removes the head, which is the toast being shown, so showNext then
                // reaches the next one.
                toastQueue.poll();
                // schedule next toast
                mWindowManager1.removeView(mToastView1);
                scheduleMessage(superToast, MSG_DISPLAY_NEXT, 500L);
            }
            break;
        case MSG_DISPLAY_NEXT:
            // schedule next toast if there is still toast in the queue
            showNext();
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }
}
