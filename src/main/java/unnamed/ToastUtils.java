/*
 * Every show overload ends in the String-and-flag version, which posts the toast to a main-looper
 * handler, so callers on any thread can use it. A resource id is turned into text on the calling
 * thread before the post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.vallenix.android.common.BaseApplication;

/**
 * Short toasts from any thread; a success message shows in the middle of the screen.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posting works even from a thread without a
     * looper.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(resId, false);
    }

    public static void show(int resId, boolean success) {
        show(BaseApplication.getContext().getString(resId), success);
    }

    public static void show(String text) {
        show(text, false);
    }

    public static void show(final String text, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
                if (success) {
                    // Offsets of 0 and 0 put a success toast at the exact centre; other toasts
                    // keep the platform's default position.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}
