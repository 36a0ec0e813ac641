package info.o2147.zfd903g;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.vallenix.android.uni.service.MediaPlayService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/**
 * Joins the tests to the stand-in server (started once, on the ports the app's hosts file points at) and to
 * the app's main looper, where the requests' results arrive.
 */
public final class TestSupport {
    private static Backend.Handle server;

    private TestSupport() {
    }

    public static synchronized Backend.Handle server() {
        if (server == null) {
            try {
                server = Backend.start(80, 443);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server", e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (within a limit that a busy machine does not reach). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the app's background work that a test started finish and hand its results to the main thread, so that
     * none of it arrives in the next test (the tests share one process). A worker is busy while it runs app code or
     * stands at a lock in it (not while it waits); one still busy after 10 s fails the test, named with its top app
     * frame.
     */
    public static void quiesce() {
        long end = System.currentTimeMillis() + 10000;
        for (String busy = busy(); busy != null; busy = busy()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("background work still running: " + busy);
            }
            waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        waitUntil(() -> true);
    }

    /** The first thread other than this one that runs app code, with its top app frame, or null. */
    private static String busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = e.getKey().getState();
            if (e.getKey() != Thread.currentThread() && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                for (StackTraceElement f : e.getValue()) {
                    if (f.getClassName().startsWith("unnamed.") || f.getClassName().startsWith("com.vallenix.")) {
                        return e.getKey().getName() + " at " + f;
                    }
                }
            }
        }
        return null;
    }

    /** The app's audio service, bound as the system binds it for the question screens. */
    static MediaPlayService bindMediaService() {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        MediaPlayService player = Robolectric.buildService(MediaPlayService.class, play).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(play.getComponent(), player.onBind(play));
        return player;
    }

    /** Waits for the activity to start another one and brings that one on screen. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            // as on a device, a screen that finishes in onCreate is never started or resumed
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, started[0]).create();
            if (screen.get().isFinishing()) {
                return screen.get();
            }
            opened.add(screen);
            return screen.start().postCreate(null).resume().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Pauses, stops and destroys a screen brought up by next or PortalHomeTest.open (all of them with null), as the system does once the next one is up. */
    public static void close(Activity activity) {
        opened.removeIf(c -> (activity == null || c.get() == activity) && c.pause().stop().destroy() != null);
    }

    /** The texts shown in the window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps Expand on the solution shown, where the screen folds a solution until asked (notebook, key questions, lock screen record). */
    public static void unfold(Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.btn_expand) != null && activity.findViewById(R.id.btn_expand).isShown());
        activity.findViewById(R.id.btn_expand).performClick();
    }

    /** Draws the window into a PNG. */
    public static void shot(Activity activity, File png) throws Exception {
        shot(activity.getWindow().getDecorView(), png);
    }

    /** Draws a view, e.g. a dialog's window, into a PNG. */
    public static void shot(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
