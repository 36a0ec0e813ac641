package info.o2147.zfd903g;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallenix.android.s.activity.portal.HomeActivity;

import info.app.main.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity as a new user meets it, then "try without account" to the home screen.
 * Prints each screen's activity and visible texts; target/start.png and target/home.png show the windows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void newUserReachesHome() throws Exception {
        Activity register = PortalAccountTest.launch();
        report(register, "start.png");
        register.findViewById(R.id.text_trial).performClick();
        Activity home = PortalAccountTest.after(register);
        assertTrue(home instanceof HomeActivity);
        TestSupport.waitUntil(() -> TestSupport.texts(home).size() > 4);
        report(home, "home.png");
    }

    private static void report(Activity screen, String png) throws Exception {
        System.out.println("screen: " + screen.getClass().getName() + " " + TestSupport.texts(screen));
        TestSupport.shot(screen, new File("target", png));
    }
}
