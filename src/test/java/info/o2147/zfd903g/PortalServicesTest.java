/*
 * Robolectric tests that drive the app's portal services through their screens, services and
 * broadcasts, then check what gets started, shown or stored: push messages, the boot broadcast,
 * the web page's script bridge, deep links, the full-screen image, sharing to an outside app, tip
 * and guide screens, and how the network engine reads results. Several tests first call login().
 * Its logged-in state outlives a test, so a later call finds the seed account still logged in and
 * returns early. Started activities and services queue up in Robolectric's shadows, and every poll
 * takes one off. That is why tests drain the queue before the step they check, and why next()
 * filters it by class. After each test, quiesce() runs.
 */
package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallenix.android.s.activity.discovery.LeaderBoardActivity;
import com.vallenix.android.s.activity.misc.MessageDetailActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.activity.practice.UserReportActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.uni.activity.addon.ErrorTipActivity;
import com.vallenix.android.s.web.GeneralShareWebAppActivity;
import com.vallenix.android.uni.activity.addon.ImageActivity;
import com.vallenix.android.uni.activity.addon.SuccessTipActivity;
import com.vallenix.android.uni.activity.guide.QuickExerciseGuideActivity;
import com.vallenix.android.uni.activity.guide.UserReportGuideActivity;
import com.vallenix.android.uni.ui.bar.ToggleTitleBar;
import com.vallenix.android.uni.ui.input.RichInputCell;
import com.vallenix.android.uni.service.PushMessageReceiverService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zensazo.networktest.NetworkTestEngine;
import com.zensazo.networktest.TCPStatistics;
import com.zensazo.networktest.UDPStatistics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import info.app.main.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.JsBridge;
import unnamed.Navigator;
import unnamed.ShareDialog;
import unnamed.UniPrefStore;
import unnamed.UserLogic;

/** Portal jobs: push, boot, web page, share, image, tips, guides, audio, network test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalServicesTest {
    /** What a test started in the background ends within it. */
    @After
    public void quiesce() {
        TestSupport.quiesce();
    }

    /** Logs the seed account in through the start, login/register and password login screens. */
    private static Activity login() {
        // Called only for its effect; the returned server is dropped here, while other tests read
        // its state() through the same call.
        TestSupport.server();
        // setup() takes the welcome screen through create, start and resume, so its start-up logic
        // runs and may queue the next screen.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (UserLogic.isLoggedIn()) {
            // an earlier test of this class left the seed account logged in
            return welcome;
        }
        // The welcome screen may start the login screen directly, or an entry screen whose
        // login/register link leads to it; the instanceof check below covers both.
        Activity login = TestSupport.next(welcome);
        if (!(login instanceof LoginActivity)) {
            login.findViewById(R.id.text_login_register).performClick();
            login = TestSupport.next(login);
        }
        ((ViewPager) login.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager has been moved to page 1 first, and the account and password fields are looked
        // up only after this wait.
        TestSupport.waitUntil(() -> true);
        ((RichInputCell) login.findViewById(R.id.input_account)).setInputText("13800000001");
        ((RichInputCell) login.findViewById(R.id.input_password)).setInputText("abc123");
        // The login is asynchronous, so the wait below polls UserLogic until it reports the
        // account logged in. The login screen is returned as the activity that later starts come
        // from.
        login.findViewById(R.id.text_login).performClick();
        TestSupport.waitUntil(UserLogic::isLoggedIn);
        return login;
    }

    /** TestSupport.next, passing over the home screen that the login or welcome screen may start meanwhile. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda hand its match out, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> {
            // Each poll removes the intent from the queue, so starts of other classes (the home
            // screen) are discarded, and later polls on the same activity never see them.
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && type.getName().equals(started.getComponent().getClassName())) {
                found[0] = started;
            }
            return found[0] != null;
        });
        // Built from the matched intent so the new activity gets its extras; setup() runs it
        // through resume.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Test
    public void pushOpensSchoolLeaderboard() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        // A push whose payload has type 3 and a schoolId; the assertions below expect
        // LeaderBoardActivity with "index" 1.
        message.setContent("{\"type\":3,\"schoolId\":7}");
        message.setNotified(true);
        MiPushClient.sendMessage(app, message, false);
        TestSupport.waitUntil(() -> true);
        Intent service;
        // Drains started services until one carries a nonzero "type" extra; intents without it
        // read the default 0 and are skipped. The loop has no stop for an empty queue, so the push
        // must have started a typed service.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service.getIntExtra("type", 0) == 0);
        assertEquals(3, service.getIntExtra("type", -1));
        // Robolectric does not run a started service by itself, so it is built from the captured
        // intent and startCommand(0, 1) runs its handler.
        Robolectric.buildIntentService(PushMessageReceiverService.class, service).create().startCommand(0, 1);
        Intent[] opened = new Intent[1];
        // Every poll consumes one started activity; the wait ends at the first LeaderBoardActivity
        // start, and any earlier starts are dropped.
        TestSupport.waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && LeaderBoardActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        assertEquals(1, opened[0].getIntExtra("index", -1));
    }

    /** After boot the login actions run again, and the push registration of a new install reaches the server. */
    @Test
    public void bootRerunsLoginActions() {
        login();
        // With the stored device key removed, the app treats its push registration as that of a
        // new install.
        UniPrefStore.getPrefs().edit().remove("push.device.key").commit();
        Application app = RuntimeEnvironment.getApplication();
        // Emptying the service queue leaves only the starts caused by the boot broadcast below.
        while (shadowOf(app).getNextStartedService() != null) {
            // the login's own starts
        }
        // setPackage makes the broadcast explicit, so it reaches the app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        TestSupport.waitUntil(() -> true);
        Intent started;
        Intent register = null;
        boolean uniService = false;
        // A missing "type" reads as -1, not 0, so only an intent that really carries type 0 is
        // kept as the registration; the last such intent wins.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            uniService |= started.getComponent().getClassName().endsWith("UniService");
            register = started.getIntExtra("type", -1) == 0 ? started : register;
        }
        assertTrue(uniService);
        // The registration intent is run through the push service by hand; it stays null if the
        // boot started no type-0 service.
        Robolectric.buildIntentService(PushMessageReceiverService.class, register).create().startCommand(0, 1);
        String regId = MiPushClient.getRegId(app);
        // String.valueOf turns a missing "pushDevices" entry into "null", so the wait keeps
        // polling until the server's record holds the client's regId.
        TestSupport.waitUntil(() -> String.valueOf(TestSupport.server().state().db.get("pushDevices")).contains(regId));
    }

    /** The views of a window (or any view tree) with the given id. */
    private static List<View> all(View root, int id, List<View> out) {
        // Pre-order walk: the root is checked before its children, so matches come out in layout
        // order and the list is returned for chaining.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
        return out;
    }

    private static View visible(Activity activity, int id) {
        // Searches from the decor view so the whole window is covered. getVisibility reads only
        // the view's own flag, not its parents', and where several views share the id, the first
        // in layout order wins.
        for (View v : all(activity.getWindow().getDecorView(), id, new ArrayList<>())) {
            if (v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        // The failure message carries the numeric resource id that was not found.
        throw new AssertionError("no visible view " + id);
    }

    @Test
    public void webPageBridgeSetsTitleAndRedirectsToLogin() {
        Activity from = login();
        Navigator.startGeneralShareWeb(from, "http://m.example/activity?x=1");
        Activity web = next(from, GeneralShareWebAppActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The failure message is the loaded URL itself; the app must append _productId=111 and the
        // user's phase to the page's own query x=1.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("x=1&_productId=111&phaseId=" + UserLogic.getPhaseId2()));
        // Fetches the object registered under the script name "WebView" and calls its methods
        // directly, as the page's script would.
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("WebView");
        bridge.setTitle("{\"title\":\"活动页\",\"callback\":\"done\"}");
        // After handling setTitle, the screen runs the page's callback by loading
        // "javascript:done()".
        TestSupport.waitUntil(() -> "javascript:done()".equals(shadowOf(view).getLastLoadedUrl()));
        assertTrue(TestSupport.texts(web).contains("活动页"));
        assertTrue(TestSupport.texts(web).contains("Back")); // the back shape has its word
        bridge.setRightShare("{\"hidden\":false}");
        TestSupport.waitUntil(() -> TestSupport.texts(web).contains("Share")); // the page's share shape with its word
        bridge.setLeftBar("{\"hidden\":false,\"callback\":\"left\"}");
        // The left bar's callback must be loaded and the back word still shown before the wait
        // ends.
        TestSupport.waitUntil(() -> "javascript:left()".equals(shadowOf(view).getLastLoadedUrl()) && TestSupport.texts(web).contains("Back")); // the page's back shape with its word
        // WeChat pay on a phone without WeChat answers the page's callback with 3
        bridge.payment("{\"type\":\"weixin\",\"payment\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p1\\\"}\",\"callback\":\"paid\"}");
        // The payment call answers the page through its own callback name, "paid", with the
        // argument "3".
        TestSupport.waitUntil(() -> "javascript:paid(\"3\")".equals(shadowOf(view).getLastLoadedUrl()));
        bridge.redirect("{\"redirect\":\"http://m.example/after\"}");
        // Polls the web screen's starts; a redirect for a session it does not accept shows up as a
        // LoginActivity start.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(web).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // the plain browser, from About's FAQ
        web.startActivity(new Intent(web, com.vallenix.android.s.activity.misc.AboutActivity.class));
        // TestSupport.next takes the About screen that was just started from the web screen.
        Activity about = TestSupport.next(web);
        about.findViewById(R.id.cell_faq).performClick();
        Activity faq = TestSupport.next(about);
        assertTrue(TestSupport.texts(faq).contains(faq.getString(R.string.user_faq)));
        // The FAQ web view must load exactly the app's FAQ URL, with nothing appended.
        assertEquals(unnamed.ApiUrls.getFaqUrl(), shadowOf((WebView) faq.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Deep links opened by a logged-in user: a web page opens, and the launcher is not started over it; a message shows its title and date. */
    @Test
    public void deepLinksOpenWebPageAndMessage() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // Draining the login's starts leaves only the starts caused by the link.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own starts
        }
        // The target page's URL travels percent-encoded in the link's url parameter and is decoded
        // into the "url" extra.
        Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("native://web?url=http%3A%2F%2Fm.example%2Fpage"))).setup();
        TestSupport.waitUntil(() -> true);
        List<String> started = new ArrayList<>();
        // Each start is flattened to "class categories url", so one string comparison checks all
        // three.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName() + " " + i.getCategories() + " " + i.getStringExtra("url"));
        }
        // The web intent carries no categories, so getCategories() prints as "null" in the
        // flattened string.
        assertTrue(started.toString(), started.contains(GeneralShareWebAppActivity.class.getName() + " null http://m.example/page"));
        // None of the flattened starts may hold the launcher category.
        assertTrue(started.toString(), started.stream().noneMatch(s -> s.contains(Intent.CATEGORY_LAUNCHER)));
        // a message's link: its detail shows the message's title and date
        Activity message = next(Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("native://message?id=1"))).setup().get(), MessageDetailActivity.class);
        // The message screen loads its data after it opens, so the test waits for the title and
        // date texts.
        TestSupport.waitUntil(() -> TestSupport.texts(message).containsAll(Arrays.asList("欢迎使用", "2025-12-01")));
        assertTrue(TestSupport.texts(message).contains("Close")); // its close shape's word
    }

    /** A similar-question link opens the question's solution; a malformed one opens the app instead of crashing it. */
    @Test
    public void similarQuestionLinks() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own starts
        }
        // next() skips any home screen the welcome screen starts along the way.
        Activity solution = next(Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("native://similarQuestion?courseId=2&types=1&ids=1"))).setup().get(),
                com.vallenix.android.s.question.addon.SimilarGiantSolutionActivity.class);
        // The link's courseId arrives as the int extra course_id, and its ids as the string extra
        // question_ids.
        assertEquals(2, solution.getIntent().getIntExtra("course_id", 0));
        assertEquals("1", solution.getIntent().getStringExtra("question_ids"));
        TestSupport.waitUntil(() -> TestSupport.texts(solution).containsAll(Arrays.asList("/1", "A", "D"))); // the one question and its choices
        TestSupport.shot(solution, new File("target/similar-question.png"));
        // Malformed links: a non-numeric course, empty types, two types for one id, and a
        // non-numeric id. Each must fall back to starting the launcher.
        for (String link : Arrays.asList("courseId=x&types=1&ids=1", "courseId=2&types=&ids=1", "courseId=2&types=1,1&ids=1", "courseId=2&types=1&ids=a")) {
            // Emptying the queue drops the previous link's starts, so the check below sees only
            // this link's first start.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the earlier link's starts
            }
            Robolectric.buildActivity(WelcomeActivity.class,
                    new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("native://similarQuestion?" + link))).setup();
            TestSupport.waitUntil(() -> true);
            // Only the first start after the link is checked, and it must carry the launcher
            // category.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertTrue(link, started != null && started.hasCategory(Intent.CATEGORY_LAUNCHER));
        }
    }

    @Test
    public void questionImageOpensFullScreenAndSaves() {
        Activity from = login();
        Navigator.showImage(from, unnamed.BaseApiUrls.getImageUrl("q-img-1"), 0, true, true);
        Activity image = next(from, ImageActivity.class);
        // The Save button appears only after the image screen has loaded, so its visibility is
        // polled.
        TestSupport.waitUntil(() -> image.findViewById(R.id.text_save).getVisibility() == View.VISIBLE);
        // Save reads on the grey the image's cover makes of the window (contrast at least 4.5)
        int backdrop = android.support.v4.graphics.ColorUtils.compositeColors(((android.graphics.drawable.ColorDrawable) image.findViewById(R.id.image_cover).getBackground()).getColor(), image.getColor(R.color.bg_window));
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((android.widget.TextView) image.findViewById(R.id.text_save)).getCurrentTextColor(), backdrop) >= 4.5);
        image.findViewById(R.id.text_save).performClick();
        // The toast text is how the screen reports a finished save.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("图片已保存到相册"));
        // Exactly one non-empty file is expected, so the public Pictures directory must hold
        // nothing else before the save.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    /** The leaderboard's share, to QQ and Qzone: the share dialog, and the board's share image on the device handed to each. */
    @Test
    public void imageSharedToQq() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        // A fake activity is registered in the package manager, with a VIEW filter for the mqqapi
        // scheme and the default category, so the app's share intent finds a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("mqqapi");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, filter);
        // Reaches the leaderboard through the home screen; the arguments name the account, the tab
        // and the cell that are tapped on the way.
        LeaderBoardActivity board = MiscActivityTest.fromHome("13800000001", "abc123", R.id.discovery_tab_container, R.id.cell_rank, LeaderBoardActivity.class);
        View share = ((ToggleTitleBar) board.findViewById(R.id.title_bar)).getRightView();
        TestSupport.waitUntil(share::isShown);
        share.performClick();
        ShareDialog[] dialog = new ShareDialog[1];
        // The fragment is found by class and its Dialog must exist before views are looked up in
        // its window.
        TestSupport.waitUntil(() -> (dialog[0] = (ShareDialog) PortalHomeTest.dialog(board, ShareDialog.class)) != null && dialog[0].getDialog() != null);
        View button = PortalAccountTest.find(dialog[0].getDialog().getWindow().getDecorView(), "QQ");
        // A button that is found but not laid out would have zero size; this checks that it was
        // actually placed.
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        Intent[] sent = new Intent[1];
        // The wait skips started activities without data, and ends on the share intent whose URI
        // carries the image.
        TestSupport.waitUntil(() -> (sent[0] = shadowOf(board).getNextStartedActivity()) != null && sent[0].getData() != null);
        // The imageLocalUrl query parameter is a file path on the device; the test reads and
        // decodes that file.
        byte[] file = Files.readAllBytes(new File(sent[0].getData().getQueryParameter("imageLocalUrl")).toPath());
        Bitmap image = BitmapFactory.decodeByteArray(file, 0, file.length);
        assertTrue(image != null && image.getWidth() > 0);
        share.performClick(); // to Qzone: its image too is the board's share image on the device
        TestSupport.waitUntil(() -> (dialog[0] = (ShareDialog) PortalHomeTest.dialog(board, ShareDialog.class)) != null && dialog[0].getDialog() != null);
        PortalAccountTest.find(dialog[0].getDialog().getWindow().getDecorView(), "QQ空间").performClick();
        TestSupport.waitUntil(() -> (sent[0] = shadowOf(board).getNextStartedActivity()) != null && sent[0].getData() != null);
        // The second target receives the same kind of file under the imageUrl parameter instead.
        byte[] qzone = Files.readAllBytes(new File(sent[0].getData().getQueryParameter("imageUrl")).toPath());
        assertTrue(BitmapFactory.decodeByteArray(qzone, 0, qzone.length) != null);
    }

    @Test
    public void tipScreensShowTheirExtras() {
        // Tip screens take their title and description from the "title" and "desc" extras.
        Activity error = Robolectric.buildActivity(ErrorTipActivity.class,
                new Intent().putExtra("title", "考试未开始").putExtra("desc", "请稍后再来")).setup().get();
        assertTrue(TestSupport.texts(error).containsAll(java.util.Arrays.asList("考试未开始", "请稍后再来")));
        int desc = ((android.widget.TextView) error.findViewById(R.id.text_desc)).getCurrentTextColor(); // the description reads on the window
        // The description's text colour must reach a 4.5 contrast with the window background.
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(desc, error.getColor(R.color.bg_window)) >= 4.5);
        Activity tip = Robolectric.buildActivity(SuccessTipActivity.class,
                new Intent().putExtra("title", "提交成功").putExtra("desc", "已保存")).setup().get();
        assertTrue(TestSupport.texts(tip).containsAll(java.util.Arrays.asList("提交成功", "已保存")));
    }

    @Test
    public void guidesLeadToExerciseAndReport() {
        login();
        Activity quick = Robolectric.buildActivity(QuickExerciseGuideActivity.class, new Intent().putExtra("course_id", 2)).setup().get();
        // visible() is used because the guide's layout can hold more than one view with the same
        // id.
        android.widget.CheckedTextView know = (android.widget.CheckedTextView) visible(quick, R.id.checked_i_know);
        // Index 0 of getCompoundDrawables() is the left drawable, and there must be no separate
        // check mark.
        assertTrue(know.getCompoundDrawables()[0] != null && know.getCheckMarkDrawable() == null); // one box, its themed one on the left
        // The title's bottom edge must be at or above the description's top edge.
        assertTrue(visible(quick, R.id.text_title).getBottom() <= visible(quick, R.id.text_desc).getTop()); // the title heads its text
        visible(quick, R.id.text_next).performClick();
        Intent exercise = shadowOf(quick).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(2, exercise.getIntExtra("course_id", 0));
        // The guide finishes itself once it has started the exercise.
        assertTrue(quick.isFinishing());
        Activity report = Robolectric.buildActivity(UserReportGuideActivity.class, new Intent().putExtra("course_id", 2)).setup().get();
        ((ViewPager) report.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager has been moved to page 2 first, and the next button is looked up on that page.
        TestSupport.waitUntil(() -> true);
        visible(report, R.id.text_next).performClick();
        assertEquals(UserReportActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * What the engine makes of its native side's results (the side is not started here: the results it
     * holds are set): the statistics it reads, none for a result it cannot read.
     */
    @Test
    public void networkTestReadsEngineResults() throws Exception {
        NetworkTestEngine engine = NetworkTestEngine.getInstance();
        // The engine is reached through its private field networkTestEngine. A fresh object of
        // that field's type is made with its no-argument constructor, so no native work starts.
        Field side = NetworkTestEngine.class.getDeclaredField("networkTestEngine");
        side.setAccessible(true);
        Constructor<?> make = side.getType().getDeclaredConstructor();
        make.setAccessible(true);
        Object results = make.newInstance();
        side.set(engine, results);
        // Raw results, written by field name: a valid upload, a result with code 1, text that is
        // not JSON, and a valid round trip.
        String[][] given = {{"tcpUpload", "{\"code\":0,\"bandwidth\":2048}"}, {"tcpDownload", "{\"code\":1}"},
                {"udpUpload", "timeout"}, {"udpRoundTrip", "{\"code\":0,\"fractionLost\":64,\"jitterSamples\":3}"}};
        for (String[] result : given) {
            Field f = side.getType().getDeclaredField(result[0]);
            f.setAccessible(true);
            f.set(results, result[1]);
        }
        TCPStatistics upload = engine.getTcpUploadBandWidth();
        UDPStatistics roundTrip = engine.getUdpRoundTripStatistics();
        // The values parsed from the JSON reach the statistics fields: code 0 and bandwidth 2048.
        assertEquals(Arrays.asList(0, 2048), Arrays.asList(upload.code, upload.bandwidth));
        assertEquals(Arrays.asList(0, 64, 3), Arrays.asList(roundTrip.code, roundTrip.fractionLost, roundTrip.jitterSamples));
        // Both the download result with code 1 and the "timeout" text must give null rather than
        // statistics.
        assertNull(engine.getTcpDownloadBandWidth());
        assertNull(engine.getUdpUploadStatistics());
        // stop() is called on the shared instance that getInstance() returned, after its field was
        // replaced.
        engine.stop();
    }
}
