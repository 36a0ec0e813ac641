/*
 * Handles uncaught exceptions as a lazily created singleton. Every crash is logged, but only
 * crashes on the main thread go further: they are reported to ActivityTracker. If the current
 * activity is active, the handler also shows a toast from a helper thread, waits two seconds and
 * schedules the default activity through AlarmManager. Each main-thread crash ends with
 * System.exit(1).
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.vallenix.android.common.FbApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CrashHandler instance;

    private CrashHandler()
    {

    }

    public static CrashHandler getInstance()
    {
        if (instance == null)
        {
            synchronized (CrashHandler.class)
            {
                if (instance == null)
                {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        Log.e(getClass().getSimpleName(), "" , e);
        final Context app = FbApplication.getInstance();

        // Crashes on other threads stop after logging; this handler does not exit the process for
        // them.
        if (thread.getId() != Looper.getMainLooper().getThread().getId())
        {
            return;
        }

        ActivityTracker.getInstance().onError(e);

        // needRestart picks the toast text and whether the relaunch intent carries the boolean
        // extra.
        final boolean needRestart = !ActivityTracker.getInstance().shouldShowError();
        final boolean isActive = ActivityTracker.getInstance().isCurrentActivityActive();
        if (isActive)
        {
            // A toast needs a looper, and the main thread is busy inside this handler, so a new
            // thread prepares its own looper to show it.
            new Thread()
            {
                @Override
                public void run()
                {
                    // 显示Toast消息
                    Looper.prepare();
                    ToastUtils.show(needRestart ? R.string.application_error_restart : R.string.application_error_exit);
                    Looper.loop();
                }
            }.start();
        }

        if (isActive)
        {
            // 睡眠2秒
            try
            {
                // Gives the helper thread time to show the toast before the process ends.
                Thread.sleep(2000);
            }
            catch (InterruptedException ignored)
            {
            }
        }

        if (isActive)
        {
            // 重启应用
            AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            Class<?> activity = ActivityTracker.getInstance().getDefaultActivityClass();
            if (activity != null)
            {
                Intent intent = new Intent(app, activity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!needRestart)
                {
                    intent.putExtra("com.vallenix.android.common.exit.application", true);
                }
                PendingIntent pi = PendingIntent.getActivity(app, 0, intent, 0);
                // The RTC alarm fires 10 ms after the current wall-clock time and does not wake a
                // sleeping device.
                am.set(AlarmManager.RTC, System.currentTimeMillis() + 10, pi);
            }
        }

        // Reached for every main-thread crash, whether the activity was active or not.
        System.exit(1);
    }
}
