package info.o2147.zfd903g;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginRegisterActivity;

import info.app.main.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserLogic;

/**
 * The start: the launcher activity as a new user meets it, then "try without account": the server
 * registers a trial account and the home screen shows.
 * Prints each screen's activity and visible texts; target/start.png and target/home.png show the windows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void newUserReachesHome() throws Exception {
        Activity register = PortalAccountTest.launch();
        report(register, "start.png");
        assertTrue(register instanceof LoginRegisterActivity);
        android.widget.TextView trial = register.findViewById(R.id.text_trial); // "Try without account" reads on the window
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(trial.getCurrentTextColor(), register.getColor(R.color.bg_window)) >= 4.5);
        register.findViewById(R.id.text_trial).performClick();
        Activity home = PortalAccountTest.after(register);
        assertTrue(home instanceof HomeActivity);
        TestSupport.waitUntil(() -> UserLogic.getInstance().getUser().getId() > 0);
        assertTrue(UserLogic.getInstance().isTrial());
        int id = UserLogic.getInstance().getUser().getId();
        assertTrue(TestSupport.server().state().db.getAsJsonArray("accounts").asList().stream()
                .anyMatch(a -> a.getAsJsonObject().get("id").getAsInt() == id && a.getAsJsonObject().get("trial").getAsBoolean()));
        TestSupport.waitUntil(() -> TestSupport.texts(home).size() > 4);
        View tab = home.findViewById(R.id.practice); // the tab bar shows each tab's icon and whole label
        int shown = tab.getHeight();
        tab.measure(0, 0);
        assertTrue(tab.getMeasuredHeight() <= shown);
        report(home, "home.png");
    }

    private static void report(Activity screen, String png) throws Exception {
        System.out.println("screen: " + screen.getClass().getName() + " " + TestSupport.texts(screen));
        TestSupport.shot(screen, new File("target", png));
    }
}
