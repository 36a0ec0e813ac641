/*
 * Drives the app's settings and profile screens under Robolectric as the seed phone account, then
 * checks the results in UserLogic's user info, in toasts and in the server's account JSON. Most
 * tests log in through login(), open SettingsActivity or PersonalInfoActivity, and move from
 * screen to screen by clicking the view that shows a given text. The seed field holds a deep copy
 * of the server account taken before a test changes it, and restoreSeedAccount writes it back
 * after each test. Reads and writes of server state lock on the state object.
 */
package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.s.activity.misc.CitySettingActivity;
import com.vallenix.android.s.activity.misc.EditNickActivity;
import com.vallenix.android.s.activity.misc.EditPasswordActivity;
import com.vallenix.android.s.activity.misc.ExamYearSettingActivity;
import com.vallenix.android.s.activity.misc.OptionalKeypointSettingActivity;
import com.vallenix.android.s.activity.misc.PersonalInfoActivity;
import com.vallenix.android.s.activity.misc.PhaseSettingActivity;
import com.vallenix.android.s.activity.misc.QuizSettingActivity;
import com.vallenix.android.s.activity.misc.SchoolSettingActivity;
import com.vallenix.android.s.activity.misc.SettingsActivity;
import com.vallenix.android.s.activity.misc.SyllabusSettingActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.UserInfoEditActivity;
import com.vallenix.android.s.remote.UniService;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.ui.input.ActionInputCell;
import com.vallenix.android.uni.ui.input.RichInputCell;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.data.misc.School;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import info.app.main.R;
import unnamed.ListItem;
import unnamed.PasswordLoginFragment;
import unnamed.PickerDialog;
import unnamed.StageSwitchDialogFragment;
import unnamed.UniPrefStore;
import unnamed.UserLogic;

/** Settings and profile jobs, reached as the logged-in seed user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscSettingsTest {

    /** Logs the seed account in through the password login page; answers the screen it goes to next. */
    private Intent login(String password) {
        // The returned value is dropped here; account() reaches the server again through server().
        TestSupport.server();
        // The snapshot is taken only when none exists, so a test that stored seed before editing
        // the account, as longNicknameLeftAsItIs does, keeps its unedited copy.
        if (seed == null) {
            // deepCopy keeps the snapshot apart from later edits to the live account JSON.
            synchronized (TestSupport.server().state()) {
                seed = account().deepCopy();
            }
        }
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the loop looks for the password page; the loop keeps the last match.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PasswordLoginFragment page = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordLoginFragment) {
                page = (PasswordLoginFragment) f;
            }
        }
        page.accountInput.getInputView().setText("13800000001");
        // a stored password empties the field at the first edit
        page.passwordInput.getInputView().setText(password);
        page.passwordInput.getInputView().setText(password);
        // The login result is read from the next activity the login screen starts, not from a
        // return value.
        page.getView().findViewById(R.id.text_login).performClick();
        // A one-element array lets the lambda store the intent. Each getNextStartedActivity call
        // takes an intent off the queue, so the value must be kept from the call that finds it.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Confirms that the screen change came from a real login.
        assertTrue(UserLogic.getInstance().isLoggedIn());
        return next[0];
    }

    /**
     * Null until a test snapshots the account; JUnit makes a new instance for each test, so every
     * test starts with null.
     */
    private JsonObject seed;

    /** Puts the seed account's data back as it was before the test, for the other tests. */
    @After
    public void restoreSeedAccount() {
        // Throwaway PortalHomeTest instances run its cleanup before the server data is put back.
        new PortalHomeTest().closeScreens();
        new PortalHomeTest().freshInstall();
        if (seed != null) {
            synchronized (TestSupport.server().state()) {
                // JsonObject.add replaces each top-level key with a copy of its snapshot value;
                // keys added during the test and absent from the snapshot remain.
                seed.entrySet().forEach(e -> account().add(e.getKey(), e.getValue().deepCopy()));
            }
        }
    }

    /** The seed account in the stand-in server's data. */
    private static JsonObject account() {
        // Linear scan by phone number; null when no account matches, so callers that call deepCopy
        // or get on the result then throw.
        for (JsonElement account : TestSupport.server().state().db.getAsJsonArray("accounts")) {
            if ("13800000001".equals(account.getAsJsonObject().get("phone").getAsString())) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen the activity starts once the view showing the text is clicked. */
    private static Activity tap(Activity activity, String text) {
        // Climbs from the matched TextView to the nearest ancestor with a click listener, since
        // the listener may sit on a containing row instead of the label itself.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return TestSupport.next(activity);
    }

    private static View find(View view, String text) {
        // Depth-first, pre-order search: the first TextView in child order whose full text equals
        // the argument wins, and partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // The row view comes from the adapter with no convertView, so the click works even for
        // rows not yet laid out; position is also passed as the id. For example, pick(year, 2)
        // clicks the third row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void settingsHub() {
        // Logs in with the seed phone and password and reaches SettingsActivity through the misc
        // tab and its settings cell.
        SettingsActivity settings = MiscActivityTest.fromHome("13800000001", "abc123", R.id.misc_tab_container, R.id.cell_settings, SettingsActivity.class);
        List<String> texts = TestSupport.texts(settings);
        // containsAll checks presence only, not the order of the labels.
        assertTrue(texts.containsAll(List.of("Settings", "高考考纲设置", "学段", "高中", "考试年份", "学校")));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void about() throws Exception {
        // HomeActivity is built from the intent that login returned, so it gets the same extras.
        Robolectric.buildActivity(HomeActivity.class, login("abc123")).setup();
        // Robolectric records service starts but does not run them, so the test takes the
        // UniService intent and creates and starts the service itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UniService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UniService.class, service).create().startCommand(0, 1);
        // The About badge depends on stored version info, so SettingsActivity is opened only after
        // the service has saved it.
        TestSupport.waitUntil(() -> UniPrefStore.getInstance().loadVersionInfo() != null);
        SettingsActivity settings = open(SettingsActivity.class);
        // the new version's dot sits on the About row
        View dot = settings.findViewById(R.id.about_new), row = settings.findViewById(R.id.cell_about);
        // Keeps the dot small and inside the row: with a row 1000 pixels wide the dot must be
        // under 100 wide, and its top and bottom must fall strictly between the row's.
        assertTrue(dot.isShown() && dot.getWidth() < row.getWidth() / 10 && dot.getTop() > row.getTop() && dot.getBottom() < row.getBottom());
        settings.findViewById(R.id.cell_about).performClick();
        Activity about = TestSupport.next(settings);
        assertTrue(TestSupport.texts(about).contains(about.getString(R.string.user_version_new_tip)));
        about.findViewById(R.id.cell_faq).performClick();
        Intent faq = shadowOf(about).getNextStartedActivity();
        // The FAQ screen receives its address as the "url" extra; only its ending is checked.
        assertTrue(faq.getStringExtra("url").endsWith("/faq5.0.0"));
    }

    @Test
    public void personalInfoAndNickname() {
        login("abc123");
        Activity info = open(PersonalInfoActivity.class);
        String nick = UserLogic.getUserInfo().getNickname();
        assertTrue(TestSupport.texts(info).containsAll(List.of(nick, "\u300013800000001")));
        Activity edit = tap(info, nick);
        RichInputCell input = edit.findViewById(R.id.input_nick);
        // A nine-character nickname is rejected with a toast, and the edit screen stays open.
        input.getInputView().setText("一二三四五六七八九");
        edit.findViewById(R.id.text_finish).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(edit.isFinishing());
        input.getInputView().setText("小明同学");
        edit.findViewById(R.id.text_finish).performClick();
        TestSupport.waitUntil(edit::isFinishing);
        assertEquals("小明同学", UserLogic.getUserInfo().getNickname());
        // On a fresh open before any edit, the finish button is hidden.
        Activity again = open(EditNickActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.text_finish).getVisibility());
    }

    @Test
    public void longNicknameLeftAsItIs() {
        TestSupport.server();
        // The snapshot is taken before the nickname is changed, so login's null check keeps the
        // unedited copy for restoring.
        synchronized (TestSupport.server().state()) {
            seed = account().deepCopy();
            account().getAsJsonObject("info").addProperty("nickname", "一二三四五六七八九十");
        }
        login("abc123");
        Activity edit = open(EditNickActivity.class);
        edit.findViewById(R.id.text_finish).performClick(); // the field shows the first 8 characters, untouched
        TestSupport.waitUntil(edit::isFinishing);
        // The server value keeps all ten characters, so finishing without an edit does not send
        // the shortened text back.
        assertEquals("一二三四五六七八九十", account().getAsJsonObject("info").get("nickname").getAsString());
    }

    @Test
    public void avatar() throws Exception {
        PersonalInfoActivity info = MiscActivityTest.fromHome("13800000001", "abc123", R.id.misc_tab_container, R.id.cell_personal_info, PersonalInfoActivity.class);
        info.findViewById(R.id.cell_avatar).performClick();
        // Either check ends the wait: the picker found by its class-name tag, or any fragment
        // being attached.
        TestSupport.waitUntil(() -> info.getSupportFragmentManager().findFragmentByTag(PickerDialog.class.getName()) != null
                || !info.getSupportFragmentManager().getFragments().isEmpty());
        PickerDialog picker = null;
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof PickerDialog) {
                picker = (PickerDialog) f;
            }
        }
        // Picker items are rows of the AlertDialog's list; index 1 picks the second option, which
        // opens the clipping screen.
        ListView items = ((AlertDialog) picker.getDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        Activity clip = TestSupport.next(info);
        // The clipping screen asks another activity for an image with startActivityForResult; that
        // request is answered below.
        Intent pick = shadowOf(clip).getNextStartedActivityForResult().intent;
        // A 400 by 400 solid red PNG is written to the cache directory to serve as the picked
        // image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri is delivered as the picked data with RESULT_OK, which shows the title
        // bar's Upload action.
        shadowOf(clip).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        MiscActivityTest.seeAction(clip.findViewById(R.id.title_bar), "Upload");
        ((BackBar) clip.findViewById(R.id.title_bar)).getRightView().performClick();
        TestSupport.waitUntil(clip::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePassword() {
        // The snapshot is taken before login so the password can be compared afterwards; login's
        // null check keeps it.
        seed = account().deepCopy();
        PersonalInfoActivity info = MiscActivityTest.fromHome("13800000001", "abc123", R.id.misc_tab_container, R.id.cell_personal_info, PersonalInfoActivity.class);
        Activity edit = MiscActivityTest.tap(info, R.id.cell_edit_password, EditPasswordActivity.class);
        ActionInputCell code = edit.findViewById(R.id.input_vericode);
        // The action view asks for an SMS code; the confirmation toast names the phone number on a
        // second line.
        code.getActionView().performClick();
        TestSupport.waitUntil(() -> "已发送短信验证码到\n13800000001".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server issued for the phone, so the test types the code the server
        // expects.
        String sent = TestSupport.server().state().smsCode("13800000001");
        code.getInputView().setText(sent);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the countdown ends with a code typed
        assertTrue(code.getActionView().isEnabled()); // another code can be asked for
        RichInputCell password = edit.findViewById(R.id.input_password_new);
        RichInputCell confirm = edit.findViewById(R.id.input_password_confirm);
        // "abcdefg" has no digit, so the app rejects it with a format toast.
        password.getInputView().setText("abcdefg");
        confirm.getInputView().setText("abcdefg");
        edit.findViewById(R.id.text_submit).performClick();
        // The SMS toast is still the latest one, so this wait ends at once; the equality check
        // passes only if the format toast appeared during the click itself.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码需包含数字和字母，\n不少于6位", ShadowToast.getTextOfLatestToast());
        password.getInputView().setText("abc1234");
        confirm.getInputView().setText("abc1234");
        // a wrong code is told as such; the user stays logged in with the old password
        code.getInputView().setText(sent.equals("000000") ? "111111" : "000000");
        edit.findViewById(R.id.text_submit).performClick();
        TestSupport.waitUntil(() -> "Invalid SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserLogic.getInstance().isLoggedIn());
        // The rejected submit leaves the stored password unchanged.
        assertEquals("abc123", account().get("password").getAsString());
        code.getInputView().setText(sent);
        edit.findViewById(R.id.text_submit).performClick();
        TestSupport.waitUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change logs the user out.
        assertFalse(UserLogic.getInstance().isLoggedIn());
        // The stored password is compared with the snapshot, not with the typed "abc1234".
        assertNotEquals(seed.get("password"), account().get("password"));
    }

    @Test
    public void phaseExamYearAndMajor() throws Exception {
        login("abc123");
        SettingsActivity settings = open(SettingsActivity.class);
        Activity year = tap(settings, "考试年份");
        assertEquals(ExamYearSettingActivity.class, year.getClass());
        // Only a change is checked, so the test holds whatever year row 2 stands for.
        int old = UserLogic.getUserInfo().getCurrentInfo().getExamYear();
        pick(year, 2);
        // Picking a year closes the screen within the click, with no wait.
        assertTrue(year.isFinishing());
        int chosen = UserLogic.getUserInfo().getCurrentInfo().getExamYear();
        assertTrue(chosen != old);
        Activity syllabus = tap(settings, "高考考纲设置");
        Activity major = tap(syllabus, "文理科");
        pick(major, 1);
        assertTrue(major.isFinishing());
        // Row 1 of the major list maps to major value 1.
        assertEquals(1, UserLogic.getUserInfo().getCurrentInfo().getMajor());
        Activity phase = tap(settings, "学段");
        assertEquals(PhaseSettingActivity.class, phase.getClass());
        phase.findViewById(R.id.chuzhong_container).performClick();
        ((BackBar) phase.findViewById(R.id.title_bar)).getRightView().performClick();
        // the seed user has no junior high profile yet: asked to fill it in
        FragmentManager fragments = ((FragmentActivity) phase).getSupportFragmentManager();
        // Waits for the dialog fragment that the title bar's right action shows.
        TestSupport.waitUntil(() -> !fragments.getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) fragments.getFragments().get(0);
        assertEquals(StageSwitchDialogFragment.class, dialog.getClass());
        // The confirm button is found by its text in the dialog's own window, not in the
        // activity's window.
        find(dialog.getDialog().getWindow().getDecorView(), "确定").performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(phase).getNextStartedActivity()) != null);
        assertEquals(UserInfoEditActivity.class.getName(), started[0].getComponent().getClassName());
        // the profile editor offers the junior high exam years to pick from
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, started[0]).setup().get();
        // Looks for a year one more than the current calendar year; it must be shown with a width
        // above zero.
        View nextYear = find(edit.getWindow().getDecorView(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
        assertTrue(nextYear != null && nextYear.isShown() && nextYear.getWidth() > 0);
    }

    @Test
    public void syllabus() {
        login("abc123");
        SettingsActivity settings = open(SettingsActivity.class);
        Activity syllabus = tap(settings, "高考考纲设置");
        assertEquals(SyllabusSettingActivity.class, syllabus.getClass());
        assertTrue(TestSupport.texts(syllabus).containsAll(List.of("考试省份", "文理科", "考试范围", "选做考点")));
        Activity quiz = tap(syllabus, "考试省份");
        assertEquals(QuizSettingActivity.class, quiz.getClass());
        ListView quizzes = quiz.findViewById(R.id.list_view);
        // The quiz list loads asynchronously; the test waits for all four items.
        TestSupport.waitUntil(() -> quizzes.getAdapter().getCount() == 4);
        assertEquals("上海卷", ((ListItem<?>) quizzes.getAdapter().getItem(3)).label);
        // under its bar, the list marks the current quiz
        assertTrue(TestSupport.texts(quiz).contains("选择考区"));
        // A child count of four means every row is laid out; the check mark sits on the second
        // row, the current quiz.
        TestSupport.waitUntil(() -> quizzes.getChildCount() == 4 && quizzes.getChildAt(1).findViewById(R.id.checked_right).isShown());
        // A null view is enough here; only the position 3 is used to pick the fourth quiz.
        quizzes.performItemClick(null, 3, 3);
        TestSupport.waitUntil(quiz::isFinishing);
        assertEquals("上海卷", UserLogic.getUserInfo().getCurrentInfo().getQuiz().getName());
    }

    @Test
    public void school() {
        login("abc123");
        SettingsActivity settings = open(SettingsActivity.class);
        // A fixed location is handed to LocationClient so the nearby school list is predictable;
        // the finally block clears it so that later tests do not receive it.
        BDLocation here = new BDLocation();
        here.setLatitude(39.949);
        here.setLongitude(116.31);
        here.setLocType(161);
        LocationClient.setLocation(here);
        Activity school;
        try {
            school = tap(settings, "学校");
            ListView nearby = school.findViewById(R.id.list_view);
            // Waits until the nearby list holds at least one entry that is not a section header.
            TestSupport.waitUntil(() -> firstEntry(nearby) >= 0);
            assertEquals("第二中学", ((BaseSection) nearby.getAdapter().getItem(firstEntry(nearby))).getName());
        } finally {
            LocationClient.setLocation(null);
        }
        assertEquals(SchoolSettingActivity.class, school.getClass());
        ((TextView) school.findViewById(R.id.text_input)).setText("第");
        ListView list = school.findViewById(R.id.list_view);
        // Waits for a non-empty list whose last item is not null, so the item read below is
        // present.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(list.getAdapter().getCount() - 1) != null);
        int last = list.getAdapter().getCount() - 1;
        assertEquals("第二中学", ((BaseSection) list.getAdapter().getItem(last)).getName());
        // The clear button's background must come from the btn_delete_word drawable.
        assertEquals(R.drawable.btn_delete_word, shadowOf(school.findViewById(R.id.image_delete).getBackground()).getCreatedFromResId()); // the clear shape beside its word
        pick(school, last);
        TestSupport.waitUntil(school::isFinishing);
        // The chosen school is the last element of the stored school path.
        School[] path = UserLogic.getUserInfo().getCurrentInfo().getSchool();
        assertEquals("第二中学", path[path.length - 1].getName());
    }

    @Test
    public void schoolByCity() {
        login("abc123");
        SettingsActivity settings = open(SettingsActivity.class);
        Activity school = tap(settings, "学校");
        ((TextView) school.findViewById(R.id.text_input)).setText("不存在");
        ListView provinces = school.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> firstEntry(provinces) >= 0);
        // the tip over the provinces highlights the name the user typed
        Spanned tip = (Spanned) ((TextView) school.findViewById(R.id.text_result)).getText();
        // Only the first foreground-color span is checked; it must cover exactly the typed text.
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("不存在", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
        // Clicks the first province entry by position, skipping section headers; the id is not
        // used.
        provinces.performItemClick(null, firstEntry(provinces), 0);
        Activity city = TestSupport.next(school);
        assertEquals(CitySettingActivity.class, city.getClass());
        ListView cities = city.findViewById(R.id.list_view);
        assertEquals("北京", ((BaseSection) cities.getAdapter().getItem(firstEntry(cities))).getName());
        cities.performItemClick(null, firstEntry(cities), 0);
        TestSupport.waitUntil(city::isFinishing);
        School[] path = UserLogic.getUserInfo().getCurrentInfo().getSchool();
        // Choosing a city stores the "其他(北京)" entry for that city as the end of the school path.
        assertEquals("其他(北京)", path[path.length - 1].getName());
    }

    private static int firstEntry(ListView list) {
        // Returns the index of the first BaseSection that is not a section header, or -1 when
        // there is none, including an empty adapter. For example, [header, entry, entry] gives 1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BaseSection && !((BaseSection) item).isSection()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void optionalKeypoints() {
        login("abc123");
        SettingsActivity settings = open(SettingsActivity.class);
        Activity syllabus = tap(settings, "高考考纲设置");
        Activity setting = tap(syllabus, "选做考点");
        assertEquals(OptionalKeypointSettingActivity.class, setting.getClass());
        // each course's count follows its name
        TestSupport.waitUntil(() -> java.util.Collections.indexOfSubList(TestSupport.texts(setting), List.of("数学冲刺", "0 selected")) >= 0);
        ((ListView) setting.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // Clicking the first course opens the keypoint list for that course.
        Activity select = TestSupport.next(setting);
        ListView keypoints = select.findViewById(R.id.list_view);
        // Waits for the three keypoints to load, then selects the third one.
        TestSupport.waitUntil(() -> keypoints.getAdapter().getCount() == 3);
        keypoints.performItemClick(null, 2, 2);
        ((BackBar) select.findViewById(R.id.title_bar)).getRightView().performClick();
        TestSupport.waitUntil(select::isFinishing);
        // Reopens from the same syllabus screen so that the counts are read again from the changed
        // selection.
        Activity again = tap(syllabus, "选做考点");
        TestSupport.waitUntil(() -> TestSupport.texts(again).contains("1 selected"));
    }
}
