package info.o2147.zfd903g;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.data.User;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.activity.practice.GaoZhongCourseBookSettingActivity;
import com.vallenix.android.s.activity.practice.GiantsActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;
import com.vallenix.android.s.activity.practice.SubjectSettingActivity;
import com.vallenix.android.s.activity.practice.TopicDetailActivity;
import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.activity.practice.UserReportActivity;
import com.vallenix.android.s.estimate.activity.EstimateActivity;
import com.vallenix.android.s.estimate.activity.EstimateReportActivity;
import com.vallenix.android.s.estimate.activity.EstimateSolutionActivity;
import com.vallenix.android.s.feedback.activity.FeedbackListActivity;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;
import com.vallenix.android.s.exercisestatistics.ExerciseStatisticsActivity;
import com.vallenix.android.uni.activity.profile.CorrectionSolutionActivity;
import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.question.activity.ExerciseIntroductionActivity;
import com.vallenix.android.s.question.activity.ExerciseSolutionActivity;
import com.vallenix.android.s.question.activity.GiantSolutionActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.report.activity.ReportActivity;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.uni.api.question.CreateExerciseApi;

import com.vallenix.android.uni.service.MediaPlayService;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.AudioView;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.support.v4.app.DialogFragment;

import com.vallenix.android.s.data.practice.UserReport;

import unnamed.ChipListView;
import unnamed.PhotoAnswerPanel;
import unnamed.PickerDialog;
import unnamed.CollectCache;
import unnamed.CorrectionSuccessDialog;
import unnamed.QuestionCorrectionDialog;
import unnamed.QuestionMoreDialog;
import unnamed.LoginApi;
import unnamed.Navigator;
import unnamed.SheetFactory;
import unnamed.SubjectSettingItemView;
import unnamed.SwitchApi;
import unnamed.SubmitConfirmDialog;
import unnamed.UserInfoSyncer;
import unnamed.UserLogic;

/** Practice jobs: doing an exercise, its report and solutions, and the screens around them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PracticeTest {
    /** What a test started in the background ends within it. */
    @After
    public void quiesce() {
        TestSupport.quiesce();
    }

    private static void login() throws Exception {
        login("13800000001", "abc123");
    }

    private static void login(String mobile, String password) throws Exception {
        TestSupport.server();
        User user = (User) new LoginApi(false, ApeRegUtils.AccountType.MOBILE, mobile, ApeRegUtils.LoginType.PASSWORD, password).syncCall(null);
        UserLogic.saveLogin(mobile, user);
        UserLogic.getInstance().setUserInfo((UserInfo) new UserInfoSyncer().syncCall(null, false));
        player = TestSupport.bindMediaService();
    }

    /** The audio player the question screens bind. */
    private static MediaPlayService player;

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Creates a keypoint exercise, picks option B of the first question, submits from the answer card. */
    private static Activity doExercise() throws Exception {
        return doExercise("13800000001", "abc123");
    }

    private static Activity doExercise(String mobile, String password) throws Exception {
        return doExercise(mobile, password, 2, CreateExerciseApi.CreateExerciseForm.genKeypointForm(211));
    }

    private static Activity doExercise(String mobile, String password, int course, CreateExerciseApi.CreateExerciseForm form) throws Exception {
        login(mobile, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", course);
        intent.putExtra("form", form.writeJson());
        org.robolectric.android.controller.ActivityController<QuestionActivity> screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        QuestionActivity activity = screen.get();
        TestSupport.waitUntil(() -> !views(activity.getWindow().getDecorView(), OptionItem.class, new ArrayList<>()).isEmpty());
        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(unnamed.MobileDataWarningDialog.class.getSimpleName());
        if (warning != null) { // on mobile data the first page with audio asks, once a session
            warning.getDialog().findViewById(R.id.btn_positive).performClick();
        }
        assertEquals("Back", ((TextView) activity.findViewById(R.id.bar_left)).getText().toString());
        TestSupport.shot(activity, new java.io.File("target", "question.png"));
        views(activity.getWindow().getDecorView(), OptionItem.class, new ArrayList<>()).get(1).performClick();
        TestSupport.waitUntil(() -> activity.exercise.getUserAnswers().size() == 1);
        long id = activity.exercise.getId();
        activity.viewPager.setCurrentItem(activity.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_commit) != null && activity.findViewById(R.id.btn_commit).isShown());
        activity.findViewById(R.id.btn_commit).performClick();
        // one of two answered: the app asks before handing in
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SubmitConfirmDialog.class.getSimpleName());
        confirm.getDialog().findViewById(R.id.btn_positive).performClick();
        Activity report = TestSupport.next(activity);
        screen.pause().stop().destroy(); // the finished exercise goes as the report comes up
        return report;
    }

    /** The view of the pager's page on screen (where the pager has scrolled to). */
    static View shownPage(com.vallenix.android.s.question.activity.base.QuestionPagerActivity activity) {
        return shownPage(activity.viewPager);
    }

    static View shownPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return pager;
    }

    /** Swipes the pager to the page, running the frames of the turn until the page renders. */
    static void swipe(com.vallenix.android.s.question.activity.base.QuestionPagerActivity activity, int page) {
        activity.viewPager.setCurrentItem(page);
        int frames = 0;
        do {
            assertTrue("the turn to page " + page + " still runs after 5 s of frames", frames++ < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.viewPager.computeScroll();
        } while (activity.switchState != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the page renders once the turn settles
    }

    /** Turns to the page of the question, running the frames of the page turn. */
    private static <T extends View> List<T> turnTo(QuestionActivity activity, int index, Class<T> type) {
        TestSupport.waitUntil(() -> activity.viewPager.getAdapter() != null);
        swipe(activity, ((com.vallenix.android.s.question.pager.QuestionPagerAdapter) activity.viewPager.getAdapter()).findPageIndex(index));
        TestSupport.waitUntil(() -> !views(shownPage(activity), type, new ArrayList<>()).isEmpty());
        return views(shownPage(activity), type, new ArrayList<>());
    }

    /** One question of each type answered on its page, saved by the incremental upload, graded right by the server. */
    @Test
    public void everyQuestionType() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", 2);
        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{7, 8, 26, 6, 9}).writeJson());
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        List<OptionItem> options = turnTo(activity, 0, OptionItem.class);
        for (int k : new int[]{0, 1, 3}) {
            options.get(k).performClick(); // multiple choice: A, B, D, its page staying for the next option
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, activity.viewPager.getCurrentItem());
        }
        TextView more = activity.findViewById(R.id.btn_more);
        assertTrue(more.getWidth() > 0 && TestSupport.texts(activity).contains("More")); // the bar's more shape has its word
        activity.findViewById(R.id.btn_scratch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(unnamed.ScratchFragment.class.getSimpleName()));
        ((ViewGroup) activity.findViewById(R.id.container_tip)).getChildAt(0).performClick(); // the scratch tip closes on a tap
        activity.onBackPressed(); // back keeps the strokes and closes the scratch pad
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(unnamed.ScratchFragment.class.getSimpleName()));
        turnTo(activity, 1, OptionItem.class).get(0).performClick(); // single choice: A (a question of no other test's keypoint)
        turnTo(activity, 2, OptionItem.class).get(0).performClick(); // true/false: true
        turnTo(activity, 3, unnamed.BlankView.class).get(0).getBlankText().setText("5");
        activity.findViewById(R.id.btn_answer_card).performClick(); // the answer card takes the blank's text
        long id = activity.exercise.getId();
        com.google.gson.JsonObject stored = TestSupport.server().state().db.getAsJsonArray("exercises").asList().stream()
                .map(e -> e.getAsJsonObject()).filter(e -> e.get("id").getAsLong() == id).findFirst().get();
        TestSupport.waitUntil(() -> stored.getAsJsonObject("userAnswers").has("1")); // uploaded while answering
        assertEquals("0", stored.getAsJsonObject("userAnswers").getAsJsonObject("1").getAsJsonObject("answer").get("choice").getAsString());
        // the page is under a bar of a bar's height; back from the answer card the blank shows its text
        assertTrue(activity.findViewById(R.id.bar_question).getHeight() < activity.viewPager.getHeight());
        turnTo(activity, 2, OptionItem.class);
        activity.findViewById(R.id.btn_answer_card).performClick();
        TestSupport.waitUntil(() -> !views(activity.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).isEmpty());
        // the answer card is alone on top: nothing over it, its cells drawn
        assertEquals(1, activity.singleFragmentContainer.getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container_tip)).getChildCount());
        assertTrue(views(activity.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).stream().allMatch(v -> v.getWidth() > 0 && v.getHeight() > 0));
        assertTrue(readable(activity.singleFragmentContainer)); // each cell's number reads on its fill
        TestSupport.shot(activity, new java.io.File("target", "answer-card.png"));
        views(activity.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).get(3).findViewById(R.id.btn_answer).performClick();
        assertEquals("5", turnTo(activity, 3, unnamed.BlankView.class).get(0).getBlankText().getText().toString());
        // subjective, on a material: a photo picked from the gallery, uploaded, is the answer
        PhotoAnswerPanel photo = turnTo(activity, 4, PhotoAnswerPanel.class).get(0);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(photo.uploadButton.getCurrentTextColor(), // 拍照上传 reads on its fill
                ((android.graphics.drawable.GradientDrawable) photo.uploadButton.getBackground().getCurrent()).getColor().getDefaultColor()) >= 4.5);
        photo.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PickerDialog.class.getSimpleName()))
                .getDialog()).getListView().performItemClick(null, 1, 1); // 从相册选择
        Intent pick = shadowOf(activity).getNextStartedActivity();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        TestSupport.waitUntil(() -> "继续上传".equals(photo.uploadButton.getText().toString()));
        activity.viewPager.setCurrentItem(activity.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_commit) != null && activity.findViewById(R.id.btn_commit).isShown());
        activity.findViewById(R.id.btn_commit).performClick();
        Activity report = TestSupport.next(activity);
        assertEquals(ReportActivity.class, report.getClass());
        TestSupport.waitUntil(() -> views(report.getWindow().getDecorView(), unnamed.AnswerCardItemView.class, new ArrayList<>()).size() == 5);
        assertTrue(readable(report.getWindow().getDecorView())); // right, wrong and ungraded cells too
        com.google.gson.JsonObject answers = stored.getAsJsonObject("userAnswers");
        assertEquals("0,1,3", answers.getAsJsonObject("0").getAsJsonObject("answer").get("choice").getAsString());
        assertEquals("0", answers.getAsJsonObject("2").getAsJsonObject("answer").get("choice").getAsString());
        assertEquals("5", answers.getAsJsonObject("3").getAsJsonObject("answer").get("blank").getAsString());
        assertEquals(1, answers.getAsJsonObject("4").getAsJsonObject("answer").getAsJsonArray("images").size());
        assertEquals("[1, 1, 1, 1, 0]", stored.getAsJsonArray("answerReports").asList().stream().map(r -> r.getAsJsonObject().get("status").getAsInt()).toList().toString());
        // The multiple choice's solution marks it right
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity solutions = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(solutions).stream().anyMatch(t -> t.startsWith("Answer: ABD。Correct answer") && t.contains("本题共被作答")));
        TestSupport.shot(solutions, new java.io.File("target", "solution-first.png"));
        // the subjective one's solution shows the photo given as the answer
        swipe(solutions, 4);
        TestSupport.waitUntil(() -> views(shownPage(solutions), PhotoAnswerPanel.class, new ArrayList<>()).stream().anyMatch(p -> p.answerLabel.isShown()
                && "你的答案".equals(p.answerLabel.getText().toString()) && p.photoContainer.getChildCount() == 1
                && p.photoContainer.getChildAt(0).getHeight() > 0 && ((android.widget.ImageView) p.photoContainer.getChildAt(0)).getDrawable() != null));
        TestSupport.shot(solutions, new java.io.File("target", "photo-answer-solution.png"));
    }

    /** The error-correction question's first-use tip, showing as the screen is rebuilt (the device turned): the screen and back still work. */
    @Test
    public void correctionTipOnRebuiltScreen() throws Exception {
        login();
        TestSupport.bindMediaService(); // the player the question screen binds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", 3);
        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{27}).writeJson());
        org.robolectric.android.controller.ActivityController<QuestionActivity> screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        TestSupport.waitUntil(() -> ((ViewGroup) screen.get().findViewById(R.id.container_tip)).getChildCount() == 1);
        screen.recreate();
        TestSupport.waitUntil(() -> ((ViewGroup) screen.get().findViewById(R.id.container_tip)).getChildCount() == 1);
        screen.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A blank question whose input tag has no value: its page shows the question with a blank to type the answer in. */
    @Test
    public void blankOfInputWithoutValue() throws Exception {
        login();
        com.google.gson.JsonArray questions = TestSupport.server().state().db.getAsJsonArray("questions");
        com.google.gson.JsonObject blank;
        synchronized (TestSupport.server().state()) {
            blank = questions.asList().stream().map(e -> e.getAsJsonObject()).filter(q -> q.get("id").getAsInt() == 6).findFirst().get().deepCopy();
            blank.addProperty("id", 91);
            blank.addProperty("content", "f(x)=2x+1，则 f(2)= [input][/input]");
            blank.add("keypointIds", new com.google.gson.JsonArray()); // in no keypoint's exercise
            questions.add(blank);
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
            intent.putExtra("course_id", 2);
            intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{91}).writeJson());
            QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
            unnamed.BlankView input = turnTo(activity, 0, unnamed.BlankView.class).get(0);
            UniUbbView content = shownPage(activity).findViewById(R.id.ubb_content);
            assertTrue(content.getHeight() > 0 && input.getWidth() > 0 && input.getParent() != null);
            input.getBlankText().setText("5");
            TestSupport.shot(activity, new java.io.File("target", "blank-input-without-value.png"));
            assertEquals("5", input.getBlankText().getText().toString());
        } finally {
            synchronized (TestSupport.server().state()) {
                questions.remove(blank);
            }
        }
    }

    /** Two blank questions on one material after a first question: Enter in 2's blank turns to 3, Enter in 3's goes on to the submit page. */
    @Test
    public void enterThroughBlanksOnMaterial() throws Exception {
        login();
        com.google.gson.JsonArray questions = TestSupport.server().state().db.getAsJsonArray("questions");
        List<com.google.gson.JsonElement> added = new ArrayList<>();
        synchronized (TestSupport.server().state()) {
            for (int id : new int[]{92, 93}) {
                com.google.gson.JsonObject blank = questions.asList().stream().map(e -> e.getAsJsonObject()).filter(q -> q.get("id").getAsInt() == 6).findFirst().get().deepCopy();
                blank.addProperty("id", id);
                blank.addProperty("materialId", 3); // 已知实数 x 满足 x>2
                blank.add("keypointIds", new com.google.gson.JsonArray());
                questions.add(blank);
                added.add(blank);
            }
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
            intent.putExtra("course_id", 2);
            intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{1, 92, 93}).writeJson());
            QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
            turnTo(activity, 0, OptionItem.class); // its questions up before the turn
            swipe(activity, 1); // 2 and 3 on the material
            android.support.v4.view.ViewPager inner = views(shownPage(activity), android.support.v4.view.ViewPager.class, new ArrayList<>()).get(0);
            for (String number : new String[]{"2", "3"}) {
                TestSupport.waitUntil(() -> { // the page on screen once the pager comes to rest and its question renders
                    settle(inner);
                    return !views(shownPage(inner), unnamed.BlankView.class, new ArrayList<>()).isEmpty();
                });
                View question = shownPage(inner);
                assertEquals(number, ((TextView) question.findViewById(R.id.text_question_index)).getText().toString());
                TextView blank = views(question, unnamed.BlankView.class, new ArrayList<>()).get(0).getBlankText();
                blank.setText("5");
                blank.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            }
            TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_commit) != null && activity.findViewById(R.id.btn_commit).isShown());
        } finally {
            synchronized (TestSupport.server().state()) {
                added.forEach(questions::remove);
            }
        }
    }

    /** An exercise that asks one question twice: it opens, and both of its pages show the question with its options. */
    @Test
    public void questionAskedTwice() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", 2);
        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{4, 4}).writeJson());
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        for (int page = 0; page < 2; page++) {
            assertEquals(4, turnTo(activity, page, OptionItem.class).size());
            assertTrue(views(shownPage(activity), UniUbbView.class, new ArrayList<>()).stream()
                    .anyMatch(v -> String.valueOf(v.getUbb()).contains("定义域") && v.getHeight() > 0));
        }
        TestSupport.shot(activity, new java.io.File("target", "question-asked-twice.png"));
    }

    /** An answer card's cells: each number reads on its cell's fill (contrast at least 4.5). */
    private static boolean readable(View root) {
        return views(root, unnamed.AnswerCardItemView.class, new ArrayList<>()).stream().map(c -> (TextView) c.findViewById(R.id.btn_answer))
                .allMatch(b -> android.support.v4.graphics.ColorUtils.calculateContrast(b.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) b.getBackground()).getColor().getDefaultColor()) >= 4.5);
    }

    /**
     * Two questions on one reading and listening passage, shown above them; answered by tapping, not by photo.
     * The answer card's "5" shows the passage's second question at the first tap, answering and in the solutions.
     */
    @Test
    public void questionsOnPassage() throws Exception {
        login("13800000003", "pass1234"); // not 1001, whose estimate of the paper estimatePaper finds unset
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", 3);
        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genPaperForm(302).writeJson()); // 英语's paper: q24, q25 (4 and 5) on one passage
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the passage's audio, loaded as its page turns up
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        turnTo(activity, 0, OptionItem.class);
        cardToFive(activity);
        TestSupport.shot(activity, new java.io.File("target", "passage-card-5.png"));
        turnTo(activity, 3, OptionItem.class).get(0).performClick(); // A dog
        assertTrue(views(shownPage(activity), UniUbbView.class, new ArrayList<>()).stream()
                .anyMatch(v -> v.getUbb().contains("Tom was walking in the park") && v.getHeight() > 0));
        assertFalse(TestSupport.texts(activity).contains("拍照上传"));
        // the passage reads at the chosen size as its question does (中 19sp); after 大 a passage page built later reads at 22sp
        assertEquals("19 19", passageSizes(shownPage(activity)));
        TestSupport.shot(activity, new java.io.File("target", "passage-middle.png"));
        textSize(activity, R.id.text_font_big);
        long id = activity.exercise.getId();
        activity.viewPager.setCurrentItem(activity.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_commit) != null && activity.findViewById(R.id.btn_commit).isShown());
        activity.findViewById(R.id.btn_commit).performClick();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SubmitConfirmDialog.class.getSimpleName())).getDialog().findViewById(R.id.btn_positive).performClick();
        Activity report = TestSupport.next(activity);
        assertEquals(ReportActivity.class, report.getClass());
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity solutions = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(solutions).contains("解析"));
        cardToFive(solutions);
        TestSupport.shot(solutions, new java.io.File("target", "passage-solution-card-5.png"));
        assertEquals("22 22", passageSizes(shownPage(solutions)));
        TestSupport.shot(solutions, new java.io.File("target", "passage-large.png"));
        textSize(solutions, R.id.text_font_middle);
        com.google.gson.JsonObject stored = TestSupport.server().state().db.getAsJsonArray("exercises").asList().stream()
                .map(e -> e.getAsJsonObject()).filter(e -> e.get("id").getAsLong() == id).findFirst().get();
        assertEquals(1, stored.getAsJsonArray("answerReports").get(3).getAsJsonObject().get("status").getAsInt());
        closeAsPassageSettles(solutions);
        // the answering screen too, a second one on the paper
        report.startActivity(intent);
        QuestionActivity again = (QuestionActivity) TestSupport.next(report);
        turnTo(again, 0, OptionItem.class); // its questions up before the card is tapped
        cardToFive(again);
        closeAsPassageSettles(again);
    }

    /** Back as the card's jump from 5 to 4 comes to rest in the passage: the page's play message, 100 ms on, finds the screen gone. */
    private static void closeAsPassageSettles(com.vallenix.android.s.question.activity.base.QuestionPagerActivity screen) {
        screen.findViewById(R.id.btn_answer_card).performClick();
        TestSupport.waitUntil(() -> views(screen.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).size() == 5);
        android.support.v4.view.ViewPager questions = views(shownPage(screen), android.support.v4.view.ViewPager.class, new ArrayList<>()).get(0);
        boolean[] settled = {false};
        questions.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                settled[0] |= state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE;
            }
        });
        views(screen.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).get(3).findViewById(R.id.btn_answer).performClick();
        for (int frame = 0; !settled[0]; frame++) {
            assertTrue("the passage's turn to 4 still runs after 1 s of frames", frame < 60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            questions.computeScroll();
        }
        TestSupport.close(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps "5" on the answer card: the passage's page turns up showing question 5 (its inner pager's page on screen). */
    private static void cardToFive(com.vallenix.android.s.question.activity.base.QuestionPagerActivity activity) {
        activity.findViewById(R.id.btn_answer_card).performClick();
        TestSupport.waitUntil(() -> views(activity.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).size() == 5);
        views(activity.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).get(4).findViewById(R.id.btn_answer).performClick();
        int page = ((unnamed.PageFragmentProvider) activity.viewPager.getAdapter()).findPageIndex(4);
        assertEquals(page, activity.viewPager.getCurrentItem());
        swipe(activity, page); // the turn's frames, the page already the pager's
        android.support.v4.view.ViewPager questions = views(shownPage(activity), android.support.v4.view.ViewPager.class, new ArrayList<>()).get(0);
        settle(questions);
        View question = shownPage(questions);
        assertEquals("5", ((TextView) question.findViewById(R.id.text_question_index)).getText().toString());
        assertTrue(views(question, UniUbbView.class, new ArrayList<>()).stream().anyMatch(v -> String.valueOf(v.getUbb()).contains("How did Tom feel?") && v.getHeight() > 0));
    }

    /** Runs the frames of a passage's own pager turning (a second), as drawing runs them. */
    static void settle(android.support.v4.view.ViewPager questions) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            questions.computeScroll();
        }
    }

    /** The text sizes (sp) of the page's passage and its question. */
    private static String passageSizes(View page) {
        return java.util.stream.Stream.of(R.id.ubb_material, R.id.ubb_content).map(id -> String.valueOf(Math.round(((UniUbbView) page.findViewById(id)).getTextSize()
                / page.getResources().getDisplayMetrics().scaledDensity))).collect(java.util.stream.Collectors.joining(" "));
    }

    /** Chooses a text size in the bar's more menu. */
    private static void textSize(android.support.v4.app.FragmentActivity activity, int size) {
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog more = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(QuestionMoreDialog.class.getSimpleName())).getDialog();
        more.findViewById(size).performClick();
        for (int id : new int[]{R.id.text_font_small, R.id.text_font_middle, R.id.text_font_big, R.id.checked_text_theme}) { // each reads on its fill, the size picked in its own colour
            TextView word = more.findViewById(id);
            View fill = word;
            while (!(fill.getBackground() instanceof android.graphics.drawable.ColorDrawable)) fill = (View) fill.getParent();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(word.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) fill.getBackground()).getColor()) >= 4.5
                    && (id == R.id.checked_text_theme || (id == size) == (word.getCurrentTextColor() != ((TextView) more.findViewById(size == R.id.text_font_small ? R.id.text_font_big : R.id.text_font_small)).getCurrentTextColor())));
        }
        more.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The server grades the one right answer of two: the report shows 50% correct, on its answer card
     * question 1 right and 2 not answered, and the capacity gained on the exercise's keypoint.
     */
    @Test
    public void exerciseAndReport() throws Exception {
        Activity report = doExercise();
        assertEquals(ReportActivity.class, report.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the rate counts up frame by frame
        assertTrue(TestSupport.texts(report).contains("50"));
        TestSupport.shot(report, new java.io.File("target", "report.png"));
        assertTrue(TestSupport.texts(report).contains("Share") && !TestSupport.texts(report).contains("Introduction")); // the share shape's word; the first button is hidden
        PortalAccountTest.tap(report, "Share"); // its tap opens the share choices
        TestSupport.waitUntil(() -> PortalHomeTest.dialog((android.support.v4.app.FragmentActivity) report, unnamed.ShareDialog.class) instanceof DialogFragment d && d.getDialog().isShowing());
        // the time's label and value on one row
        int[] label = new int[2], value = new int[2];
        report.findViewById(R.id.label_time).getLocationInWindow(label);
        report.findViewById(R.id.text_time).getLocationInWindow(value);
        assertTrue(Math.abs(label[1] - value[1]) < 4 && value[0] > label[0]);
        List<TextView> cells = views(report.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        cells.removeIf(v -> v.getId() != R.id.btn_answer);
        assertEquals(List.of("1", "2"), cells.stream().map(v -> v.getText().toString()).toList());
        assertEquals(R.drawable.answer_btn_right, shadowOf(cells.get(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.answer_btn_cant_be_answered, shadowOf(cells.get(1).getBackground()).getCreatedFromResId());
        TextView capacity = report.findViewById(R.id.capacity);
        assertTrue(capacity.isShown() && capacity.getText().length() > 0);
        report.findViewById(R.id.capacity_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rows = (DialogFragment) ((android.support.v4.app.FragmentActivity) report).getSupportFragmentManager()
                .findFragmentByTag(unnamed.ReportCapacityDialog.class.getSimpleName());
        List<TextView> names = views(rows.getDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>());
        assertTrue(names.stream().anyMatch(v -> "集合".contentEquals(v.getText()) && v.getWidth() > 0));
        assertTrue(names.stream().anyMatch(v -> "Close".contentEquals(v.getText()) && v.getWidth() > 0)); // the close shape's word
        int[] title = new int[2], row = new int[2]; // the Capacity title and its description head the rows
        rows.getDialog().findViewById(R.id.text_capacity_desc).getLocationOnScreen(title);
        names.stream().filter(v -> "集合".contentEquals(v.getText())).findFirst().get().getLocationOnScreen(row);
        assertTrue(title[1] < row[1]);
        TestSupport.shot(rows.getDialog().getWindow().getDecorView(), new java.io.File("target", "capacity.png"));
    }

    /** From the report, the solutions of the wrong ones: only question 2 (answer C), which the server puts first once 1 was right. */
    @Test
    public void solutionsOfSubmittedExercise() throws Exception {
        doExercise();
        Activity report = doExercise();
        assertEquals("Wrong only", ((TextView) report.findViewById(R.id.btn_solution_left)).getText().toString());
        report.findViewById(R.id.btn_solution_left).performClick();
        Activity solutions = TestSupport.next(report);
        assertEquals(ExerciseSolutionActivity.class, solutions.getClass());
        TestSupport.waitUntil(() -> TestSupport.texts(solutions).contains("解析"));
        List<String> texts = TestSupport.texts(solutions);
        assertTrue(texts.contains("/1"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Answer: C，Your answer: B。Wrong")));
        assertTrue(((ExerciseSolutionActivity) solutions).viewPager.getHeight() > solutions.findViewById(R.id.solution_bar).getHeight());
        // the right option, C, is marked: its button checked and drawn in the checked colour
        OptionItem right = views(solutions.getWindow().getDecorView(), OptionItem.class, new ArrayList<>()).get(2);
        assertTrue(right.checkBox.isChecked());
        assertEquals(0xFF1E88E5, ((android.graphics.drawable.GradientDrawable) right.checkBox.getBackground().getCurrent()).getColor().getDefaultColor());
        assertEquals("Back", ((TextView) solutions.findViewById(R.id.bar_left)).getText().toString());
        assertTrue(TestSupport.texts(solutions).contains("More")); // the more shape's word
        TestSupport.shot(solutions, new java.io.File("target", "solution-1.png"));
        // all solutions: swiped to, the second one (question 1) draws
        solutions.onBackPressed();
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity all = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(all).contains("/2"));
        swipe(all, 1);
        assertTrue(views(shownPage(all), UniUbbView.class, new ArrayList<>()).stream()
                .anyMatch(v -> String.valueOf(v.getUbb()).contains("A∩B 的元素个数") && v.getHeight() > 0));
        assertEquals("2", ((TextView) shownPage(all).findViewById(R.id.text_question_index)).getText().toString());
        // question 1, answered right whenever answered: its rate reads as a percentage
        assertTrue(TestSupport.texts(all).stream().anyMatch(t -> t.contains("，正确率为100%。")));
        TestSupport.shot(all, new java.io.File("target", "solution-2.png"));
        // a paper's all solutions: from page 1 the answer card jumps to page 5, one swipe on, page 6 draws its question
        Activity paperReport = doExercise("13800000003", "pass1234", 2, CreateExerciseApi.CreateExerciseForm.genPaperForm(301)); // not 1001, whose estimate of it estimatePaper finds unset
        paperReport.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity paper = (ExerciseSolutionActivity) TestSupport.next(paperReport);
        TestSupport.waitUntil(() -> TestSupport.texts(paper).contains("/6"));
        paper.findViewById(R.id.btn_answer_card).performClick();
        TestSupport.waitUntil(() -> views(paper.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).size() == 6);
        views(paper.singleFragmentContainer, unnamed.AnswerCardItemView.class, new ArrayList<>()).get(4).findViewById(R.id.btn_answer).performClick();
        TestSupport.waitUntil(() -> paper.viewPager.getCurrentItem() == 4);
        swipe(paper, 5);
        assertTrue(views(shownPage(paper), UniUbbView.class, new ArrayList<>()).stream()
                .anyMatch(v -> String.valueOf(v.getUbb()).contains("f(x)=2x+1") && v.getHeight() > 0));
        TestSupport.shot(paper, new java.io.File("target", "solution-paper-6.png"));
    }

    /** A keypoint's "key questions only" tip opens the course's comprehensive keypoint tree; a point's question count starts its exercise. */
    @Test
    public void keypointTreeStartsExercise() throws Exception {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        PortalHomeTest.waitFor(home, "物理");
        PortalHomeTest.view(home, "物理").performClick();
        PortalHomeTest.waitFor(home, "Key questions only");
        PortalHomeTest.view(home, "Key questions only").performClick();
        Activity giants = PortalHomeTest.open(home, GiantsActivity.class);
        TestSupport.waitUntil(() -> giants.findViewById(R.id.text_giant_question_count) != null);
        assertEquals("2 questions", ((TextView) giants.findViewById(R.id.text_giant_question_count)).getText().toString());
        giants.findViewById(R.id.text_giant_question_count).performClick();
        QuestionActivity exercise = (QuestionActivity) TestSupport.next(giants);
        TestSupport.waitUntil(() -> exercise.exercise != null);
        assertEquals("力学", exercise.exercise.getSheet().getName());
        assertEquals(2, exercise.exercise.getSheet().getQuestionCount());
    }

    /** From the practice tab's 添加科目, switching a subject off is saved when the screen is left and shows on the next visit. */
    @Test
    public void turnSubjectOff() throws Exception {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        PortalHomeTest.waitFor(home, "添加科目");
        PortalHomeTest.view(home, "添加科目").performClick();
        SubjectSettingActivity first = PortalHomeTest.open(home, SubjectSettingActivity.class);
        TestSupport.waitUntil(() -> !views(first.getWindow().getDecorView(), SubjectSettingItemView.class, new ArrayList<>()).isEmpty());
        List<SubjectSettingItemView> rows = views(first.getWindow().getDecorView(), SubjectSettingItemView.class, new ArrayList<>());
        SubjectSettingItemView row = rows.stream().filter(r -> r.checkBox.isChecked()).skip(1).findFirst().get(); // 英语: other tests open 数学 and 物理
        int index = rows.indexOf(row);
        row.performClick();
        first.onBackPressed();
        TestSupport.close(first);
        // saved in the background: the server has it off
        TestSupport.waitUntil(() -> PortalAccountTest.account("13800000001").toString().contains("{\"id\":" + row.getSubjectId() + ",\"status\":0"));
        PortalHomeTest.view(home, "添加科目").performClick();
        SubjectSettingActivity second = PortalHomeTest.open(home, SubjectSettingActivity.class);
        TestSupport.waitUntil(() -> views(second.getWindow().getDecorView(), SubjectSettingItemView.class, new ArrayList<>()).size() == rows.size());
        assertFalse(views(second.getWindow().getDecorView(), SubjectSettingItemView.class, new ArrayList<>()).get(index).checkBox.isChecked());
    }

    /** A subject the server offers that the app does not know yet is left out; the practice page still lists the known ones (数学 stays on). */
    @Test
    public void serverSubjectUnknownToApp() throws Exception {
        new PortalHomeTest().freshInstall();
        com.google.gson.JsonArray subjects = TestSupport.server().state().db.getAsJsonArray("subjects");
        com.google.gson.JsonObject added = com.google.gson.JsonParser.parseString(
                "{\"id\":9,\"name\":\"化学\",\"courses\":[{\"id\":9,\"phaseId\":2,\"name\":\"化学\"}]}").getAsJsonObject();
        synchronized (TestSupport.server().state()) {
            subjects.add(added);
        }
        try {
            HomeActivity home = PortalHomeTest.home();
            PortalHomeTest.waitFor(home, "数学"); // earlier tests may have turned other subjects off
            TestSupport.shot(home, new java.io.File("target", "practice-unknown-subject.png"));
            assertTrue(TestSupport.texts(home).containsAll(java.util.Arrays.asList("数学", "添加科目")));
        } finally {
            synchronized (TestSupport.server().state()) {
                subjects.remove(added);
            }
        }
    }

    /** The practice page's book header opens the senior-high book choice; the server takes another book and the row turns selected. */
    @Test
    public void chooseCourseBook() throws Exception {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        PortalHomeTest.waitFor(home, "数学");
        PortalHomeTest.view(home, "数学").performClick();
        PortalHomeTest.waitFor(home, "数学 · 人教版必修");
        PortalAccountTest.tap(home, "数学 · 人教版必修");
        GaoZhongCourseBookSettingActivity books = PortalHomeTest.open(home, GaoZhongCourseBookSettingActivity.class);
        ListView list = (ListView) books.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        TestSupport.waitUntil(() -> TestSupport.texts(books).contains("已选择")); // the book in use is marked, as on the junior screen
        TestSupport.shot(books, new java.io.File("target", "books.png"));
        int position = list.getAdapter().getCount() - 1;
        GaoZhongKeypointTreeInfo book = (GaoZhongKeypointTreeInfo) list.getItemAtPosition(position);
        list.performItemClick(list.getChildAt(position), position, position);
        TestSupport.waitUntil(book::isSelected);
        assertEquals("北师大版必修", book.getName());
    }

    /** A fresh install, from the launcher to the home screen's Discover tab; the screen its entry of the given word opens. */
    private static <T extends Activity> T fromDiscover(String entry, Class<T> type) {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        home.findViewById(R.id.discovery_tab_container).performClick();
        PortalHomeTest.waitFor(home, entry);
        PortalAccountTest.tap(home, entry);
        return PortalHomeTest.open(home, type);
    }

    /** A topic's task, from Discover's 专题训练, opens its introduction, which starts the task's exercise of the task's questions. */
    @Test
    public void topicTaskIntroStartsExercise() throws Exception {
        Activity topics = fromDiscover("专题训练", TopicListActivity.class);
        PortalHomeTest.waitFor(topics, "函数七日练");
        PortalAccountTest.tap(topics, "函数七日练");
        Activity topic = PortalHomeTest.open(topics, TopicDetailActivity.class);
        PortalHomeTest.waitFor(topic, "第一天：函数的概念");
        PortalAccountTest.tap(topic, "第一天：函数的概念");
        Activity intro = PortalHomeTest.open(topic, ExerciseIntroductionActivity.class);
        intro.findViewById(R.id.start_exercise).performClick();
        QuestionActivity exercise = (QuestionActivity) TestSupport.next(intro);
        TestSupport.waitUntil(() -> exercise.exercise != null);
        assertEquals(10, exercise.exercise.getSheet().getType());
        assertEquals("第一天：函数的概念", exercise.exercise.getSheet().getName());
        assertEquals(2, exercise.exercise.getSheet().getQuestionCount());
    }

    /** A solution's keypoint chip opens the solutions of that keypoint's questions, paged one by one. */
    @Test
    public void keypointSolutions() throws Exception {
        Activity report = doExercise();
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity solution = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(solution).contains("解析"));
        List<TextView> chips = views(views(solution.getWindow().getDecorView(), ChipListView.class, new ArrayList<>()).get(0), TextView.class, new ArrayList<>());
        chips.stream().filter(v -> "集合".contentEquals(v.getText())).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog keypoint = (android.app.AlertDialog) ((DialogFragment) solution.getSupportFragmentManager()
                .findFragmentByTag(unnamed.IdNamePage.class.getSimpleName())).getDialog();
        keypoint.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity solutions = TestSupport.next(solution);
        TestSupport.unfold(solutions);
        TestSupport.waitUntil(() -> TestSupport.texts(solutions).contains("解析"));
        List<String> texts = TestSupport.texts(solutions);
        assertTrue(texts.contains("/2"));
        assertTrue(texts.contains("Key questions: 集合"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Answer: B"))); // with "Your answer" once this account answered it
        // Collecting the shown question from the pager's bar, and a second tap uncollects it
        android.widget.CheckedTextView collect = (android.widget.CheckedTextView) solutions.findViewById(R.id.btn_collect);
        int question = ((GiantSolutionActivity) solutions).getQuestionId(((GiantSolutionActivity) solutions).getCurrentIndex());
        for (boolean on : new boolean[]{true, false}) {
            collect.performClick();
            TestSupport.waitUntil(() -> CollectCache.getInstance().isCollected(question) == on); // the app's cache holds it at once
            assertEquals(on, collect.isChecked());
            assertEquals(on ? 0xFFFFC107 : 0xFFFFFFFF, ((android.graphics.drawable.GradientDrawable) collect.getCompoundDrawables()[0].getCurrent()).getColor().getDefaultColor()); // amber or white on the blue bar
            TestSupport.waitUntil(() -> on == TestSupport.server().state().db.getAsJsonArray("collects").asList().stream().map(e -> e.getAsJsonObject())
                    .anyMatch(c -> c.get("userId").getAsInt() == 1001 && c.get("questionId").getAsInt() == question)); // the server's answer
        }
    }

    /**
     * The score report of a sprint course (no other test practises it) counts each exercise handed in: one
     * right answer of one, then after a second exercise (its one answer wrong) the counts, forecast and rate move.
     */
    @Test
    public void courseScoreReport() throws Exception {
        CreateExerciseApi.CreateExerciseForm form = CreateExerciseApi.CreateExerciseForm.genKeypointForm(71);
        List<String> first = userReport(doExercise("13800000001", "abc123", 7, form), 1);
        assertEquals(List.of("1", "150", "1", "100", "1"), List.of(before(first, "Exercise count"), before(first, "/150pts"),
                before(first, "Rank"), before(first, "Correct rate"), before(first, "Answer count")));
        List<String> second = userReport(doExercise("13800000001", "abc123", 7, form), 2);
        assertEquals(List.of("2", "75", "50", "2"), List.of(before(second, "Exercise count"), before(second, "/150pts"),
                before(second, "Correct rate"), before(second, "Answer count")));
    }

    /** The score report of the sprint course, opened as its header does, scrolled through: its texts. */
    private static List<String> userReport(Activity from, int exercises) throws Exception {
        // the hand-in refreshes the cached report in the background
        TestSupport.waitUntil(() -> {
            UserReport cached = (UserReport) SheetFactory.getInstance().createSheet(7).getReport();
            return cached != null && cached.getExerciseCount() == exercises;
        });
        Navigator.startCourseActivity(from, UserReportActivity.class, 7);
        Activity user = TestSupport.next(from);
        TestSupport.waitUntil(() -> TestSupport.texts(user).contains("Exercise count"));
        // the tip names the course and the exam area; the bar's share action shows, on once a forecast is made
        assertTrue(TestSupport.texts(user).contains("数学冲刺 report for your exam area: 全国卷"));
        android.widget.CheckedTextView share = ((com.vallenix.android.uni.ui.bar.ShareBar) user.findViewById(R.id.report_bar)).getRightView();
        assertTrue(share.isEnabled() && share.getCompoundDrawables()[2] != null && share.getWidth() > share.getTotalPaddingRight());
        assertEquals("Share", share.getText().toString()); // the shape's word
        View axis = user.findViewById(R.id.dist_axis); // the score axis's top figure reads on the chart's fill
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(axis.getRootView().getWidth(), axis.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        axis.getRootView().draw(new android.graphics.Canvas(frame));
        int[] at = new int[2], darkest = {-1};
        axis.getLocationInWindow(at);
        float dp = axis.getResources().getDisplayMetrics().density;
        for (int x = at[0]; x < at[0] + axis.getWidth() / 4; x++) for (int y = at[1] + (int) (12 * dp); y < at[1] + 25 * dp; y++) darkest[0] = android.support.v4.graphics.ColorUtils.calculateLuminance(frame.getPixel(x, y)) < android.support.v4.graphics.ColorUtils.calculateLuminance(darkest[0]) ? frame.getPixel(x, y) : darkest[0];
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(darkest[0], user.getResources().getColor(R.color.bg_report_graph_dist)) >= 4.5);
        android.widget.ScrollView scroll = user.findViewById(R.id.magic_scroll_view);
        for (int y = 0; y <= scroll.getChildAt(0).getHeight(); y += scroll.getHeight() / 2) {
            scroll.scrollTo(0, y); // the figures count up once they are on screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        TestSupport.shot(user, new java.io.File("target", "user-report.png"));
        List<String> texts = TestSupport.texts(user);
        share.performClick(); // the share choices open
        TestSupport.waitUntil(() -> PortalHomeTest.dialog((android.support.v4.app.FragmentActivity) user, unnamed.ShareDialog.class) instanceof DialogFragment d && d.getDialog().isShowing());
        return texts;
    }

    private static String before(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) - 1);
    }

    /** The listening material's audio on a solution page: Play streams the wav from the server and plays it. */
    @Test
    public void questionAudioPlays() throws Exception {
        String wav = TestSupport.server().state().db.getAsJsonArray("materials").get(0).getAsJsonObject().getAsJsonArray("accessories")
                .get(0).getAsJsonObject().get("url").getAsString().replace("{host}", new java.net.URL(unnamed.BaseApiUrls.getSolutionsBundleUrl()).getHost());
        int[] served = {0};
        ShadowMediaPlayer.MediaInfoProvider stream = source -> { // the platform player streams the source
            assertEquals(DataSource.toDataSource(wav), source);
            try (java.io.InputStream in = new java.net.URL(wav).openStream()) {
                served[0] = in.readAllBytes().length;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        };
        // the exercise page can't open the source (its player fails once); the solution page's Play opens it afresh
        ShadowMediaPlayer.addException(DataSource.toDataSource(wav), new java.io.IOException("unreadable"));
        Activity report = doExercise("13800000001", "abc123", 3, CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{24, 25}));
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(stream);
        report.findViewById(R.id.btn_solution_right).performClick();
        Activity solution = TestSupport.next(report);
        TestSupport.waitUntil(() -> !views(solution.getWindow().getDecorView(), AudioView.class, new ArrayList<>()).isEmpty());
        AudioView audio = views(solution.getWindow().getDecorView(), AudioView.class, new ArrayList<>()).get(0);
        android.widget.CheckedTextView play = audio.findViewById(R.id.btn_play);
        for (View v = play; v != audio; v = (View) v.getParent()) {
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0); // the button shows in the player's row
        }
        // the mobile-data prompt was answered on the exercise page, which plays the same material
        play.performClick();
        TestSupport.waitUntil(() -> player.isPlaying() && player.isPlayingSource(wav));
        assertTrue(served[0] > 1000 && play.isChecked());
        TestSupport.shot(solution, new java.io.File("target", "audio.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // five seconds of listening, then pause and play on
        play.performClick();
        play.performClick();
        assertEquals("00:05", ((TextView) audio.findViewById(R.id.text_current)).getText().toString());
    }

    /** The listening passage's audio on the exercise page plays by itself once its page is up, after the 3 s count. */
    @Test
    public void passageAudioPlaysOnItsPage() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("course_id", 3);
        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(new int[]{24, 25}).writeJson());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> !views(activity.getWindow().getDecorView(), AudioView.class, new ArrayList<>()).isEmpty());
        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(unnamed.MobileDataWarningDialog.class.getSimpleName());
        if (warning != null) {
            warning.getDialog().findViewById(R.id.btn_positive).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(player.isPlaying());
    }

    /** Today's answer statistics list the subject of the exercise just handed in: one answered, one right. */
    @Test
    public void exerciseStatistics() throws Exception {
        ExerciseStatistics.getInstance().clear(); // the app's static store still holds other tests' submissions
        Activity report = doExercise("13900000000", "kefu2025");
        report.startActivity(new Intent(report, ExerciseStatisticsActivity.class));
        ExerciseStatisticsActivity stats = (ExerciseStatisticsActivity) TestSupport.next(report);
        ListView list = (ListView) stats.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertTrue(TestSupport.texts(stats).contains("Share")); // the share shape's word
        assertEquals("Week", ((TextView) stats.findViewById(R.id.bar_title)).getText().toString()); // the toggle's word; its check shows week mode
        assertEquals(1, list.getHeaderViewsCount()); // one bar chart: its views are set up once
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        ExerciseStatistics.SubjectStatisticsForOneUnit unit = (ExerciseStatistics.SubjectStatisticsForOneUnit) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals(1, unit.getAnswerCount());
        assertEquals(1, unit.getCorrectCount());
        TextView summary = (TextView) stats.findViewById(R.id.summary_info_view);
        TestSupport.shot(stats, new java.io.File("target", "statistics.png"));
        assertTrue(summary.getHeight() > 0 && summary.getText().toString().contains("Answers that day: 1, 100% correct"));
        assertTrue(stats.findViewById(R.id.view_barchart).getHeight() > 0); // the bars have room above the day labels
        assertTrue(TestSupport.texts(stats).containsAll(java.util.Arrays.asList("1 answered", "100% correct", "数学"))); // the row's rate is its correct share
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // past the day load posted as the screen opened
        list.performItemClick(list.getChildAt(1), 1, 1); // the subject's row opens its own chart, its summary on screen
        Activity subject = TestSupport.next(stats);
        TextView own = subject.findViewById(R.id.summary_info_view);
        TestSupport.waitUntil(() -> own.getText().toString().equals("数学 answers that day: 1, 100% correct"));
        int[] at = new int[2];
        own.getLocationInWindow(at);
        assertTrue(own.getHeight() > 0 && at[1] + own.getHeight() <= subject.getWindow().getDecorView().getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // past the subject screen's own posted load, as a user stays that long
        TestSupport.close(subject);
        stats.findViewById(R.id.bar_title).performClick(); // week mode
        // the weeks' answer and the bars settling: this week is the one selected
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Answers that week: 1, 100% correct".equals(summary.getText().toString());
        });
        assertTrue(TestSupport.texts(stats).containsAll(java.util.Arrays.asList("1 answered", "数学")));
        ViewGroup gallery = (ViewGroup) stats.findViewById(R.id.gallery); // a tap on 上周's bar: the summary's words still hold
        View lastWeek = java.util.stream.IntStream.range(0, gallery.getChildCount()).mapToObj(gallery::getChildAt).filter(v -> "上周".equals(((TextView) v.findViewById(R.id.text_date)).getText().toString())).findFirst().get();
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, lastWeek.getX() + lastWeek.getWidth() / 2f, gallery.getHeight() / 2f, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, lastWeek.getX() + lastWeek.getWidth() / 2f, gallery.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Answers that week: 0, 0% correct", summary.getText().toString());
    }

    /** A correction sent from the solutions; the feedback's link opens that question's solution. */
    @Test
    public void correctionFromFeedback() throws Exception {
        Activity report = doExercise();
        new SwitchApi(2).syncCall(null); // the switches home loads: question feedback is on
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity solutions = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(solutions).contains("解析"));
        Integer shown = solutions.getQuestionId(solutions.getCurrentIndex());
        solutions.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) solutions.getSupportFragmentManager().findFragmentByTag(QuestionMoreDialog.class.getSimpleName())).getDialog().findViewById(R.id.wrapper_correction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ((DialogFragment) solutions.getSupportFragmentManager().findFragmentByTag(QuestionCorrectionDialog.class.getSimpleName())).getDialog();
        views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("答案应为 D");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> solutions.getSupportFragmentManager().findFragmentByTag(CorrectionSuccessDialog.class.getSimpleName()) != null);
        FeedbackListActivity feedback = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        ListView orders = (ListView) feedback.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0);
        int last = 0;
        for (int k = 0; k < orders.getAdapter().getCount(); k++) {
            last = ((UserFeedbackTopic) orders.getItemAtPosition(k)).getOrderId() > ((UserFeedbackTopic) orders.getItemAtPosition(last)).getOrderId() ? k : last;
        }
        orders.performItemClick(orders.getChildAt(last), last, last);
        Activity detail = TestSupport.next(feedback);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.feedback_description) != null && detail.findViewById(R.id.feedback_description).isShown());
        detail.findViewById(R.id.feedback_description).performClick();
        Activity solution = TestSupport.next(detail);
        assertEquals(CorrectionSolutionActivity.class, solution.getClass());
        TestSupport.waitUntil(() -> TestSupport.texts(solution).contains("解析"));
        // the answer line tells the B chosen with right or wrong
        assertTrue(TestSupport.texts(solution).stream().anyMatch(t -> t.startsWith("Answer: B。Correct answer") || t.contains("Your answer: B。Wrong")));
        assertEquals(java.util.Arrays.asList(shown), ((CorrectionSolutionActivity) solution).getQuestionIds());
    }

    /** Discover's 估分 opens the estimate list; a paper not estimated yet, a score per question, and saving shows their total. */
    @Test
    public void estimatePaper() throws Exception {
        EstimateActivity estimate = fromDiscover("估分", EstimateActivity.class);
        ListView list = (ListView) estimate.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getItemAtPosition(1) != null);
        assertEquals("?", ((TextView) list.getChildAt(0).findViewById(R.id.text_score)).getText().toString());
        // "pts" follows the score, not the rank; below the papers the footer says more are to come
        List<String> header = TestSupport.texts(estimate);
        assertTrue(header.toString(), java.util.Collections.indexOfSubList(header, java.util.Arrays.asList("Score", "?", "pts", "Beat", "?", "Rank", "?")) >= 0
                && header.contains("More papers open for estimating soon"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        EstimateSolutionActivity paper = (EstimateSolutionActivity) TestSupport.next(estimate);
        EditText input = (EditText) paper.findViewById(R.id.estimate_input);
        TestSupport.waitUntil(() -> paper.getAdapter() != null && input.isShown());
        assertEquals("Your score", input.getHint().toString()); // the field says what goes in
        // the score panel: input, "pts / " the question's score, then the total so far over the paper's
        List<String> panel = TestSupport.texts(paper);
        assertTrue(panel.toString(), java.util.Collections.indexOfSubList(panel, java.util.Arrays.asList("pts", "/", "5分", "Total score", "0", "/30")) >= 0);
        for (String score : new String[]{"5", "0", "5", "3", "5", "2"}) {
            input.requestFocus();
            input.setText(score);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            input.clearFocus(); // the keyboard closes: the score is taken and the next question shows
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestSupport.waitUntil(() -> paper.findViewById(R.id.btn_commit) != null && paper.findViewById(R.id.btn_commit).isShown());
        paper.findViewById(R.id.btn_commit).performClick();
        Activity report = TestSupport.next(paper);
        assertEquals(EstimateReportActivity.class, report.getClass());
        TestSupport.waitUntil(() -> TestSupport.texts(report).contains("20"));
        // a chapter's header reads as one row (name, score/total) above its question cells
        List<String> shown = TestSupport.texts(report);
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList("Total score", "20", "选择题", "18", "/25分", "1")) >= 0);
        TestSupport.shot(report, new java.io.File("target", "estimate-report.png"));
        report.onBackPressed(); // back at the list, its header reads the share beaten on one line
        TestSupport.opened.stream().filter(c -> c.get() == estimate).findFirst().get().pause().resume();
        TextView beat = estimate.findViewById(R.id.text_beat);
        TestSupport.waitUntil(() -> beat.getText().toString().endsWith("%"));
        assertEquals(1, beat.getLineCount());
    }

    /**
     * 英语 → 语法 → 时态, an error-correction question, turned to: its first-use tip tapped away, tap the wrong
     * word, modify it, the server grades the correction.
     */
    @Test
    public void errorCorrection() throws Exception {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        TestSupport.bindMediaService(); // the player the question screen binds
        PortalHomeTest.waitFor(home, "英语");
        PortalHomeTest.view(home, "英语").performClick();
        PortalHomeTest.waitFor(home, "语法");
        View book = PortalHomeTest.view(home, "语法");
        ListView books = (ListView) book.getParent();
        books.performItemClick(book, books.getPositionForView(book), 0); // its points
        PortalHomeTest.waitFor(home, "时态");
        PortalHomeTest.practice(home.getWindow().getDecorView(), "时态");
        QuestionActivity activity = PortalHomeTest.open(home, QuestionActivity.class);
        TestSupport.waitUntil(() -> activity.exercise != null);
        // q27's place: questions the user already answered right come last
        int at = java.util.stream.IntStream.range(0, 4).filter(k -> activity.exercise.getSheet().getQuestionIds()[k] == 27).findFirst().getAsInt();
        turnTo(activity, at, UniUbbView.class);
        UniUbbView[] found = new UniUbbView[1];
        TestSupport.waitUntil(() -> (found[0] = views(shownPage(activity), UniUbbView.class, new ArrayList<>()).stream()
                .filter(v -> v.getUbb() != null && v.getUbb().contains("Yesterday I go")).findFirst().orElse(null)) != null);
        UniUbbView passage = found[0];
        TestSupport.waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.container_tip)).getChildCount() == 1);
        ((ViewGroup) activity.findViewById(R.id.container_tip)).getChildAt(0).performClick(); // the tip goes on a tap
        shadowOf(Looper.getMainLooper()).idle();
        UbbCorrectionSelectorPair selector = passage.getCorrectionSelectorPair();
        for (int x = 0; x < passage.getWidth() && selector.selectedIndex != 2; x += 4) { // a tap on "go"
            selector.cancelSelection();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                passage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, passage.getHeight() / 2f, 0));
            }
        }
        TestSupport.waitUntil(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_modify).performClick();
        TestSupport.waitUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.edit_container).getVisibility() == View.VISIBLE);
        EditText word = (EditText) popup().getContentView().findViewById(R.id.edit_label);
        word.setText("went");
        word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitUntil(() -> activity.exercise.getUserAnswers().containsKey(at) && activity.exercise.getUserAnswers().get(at).getAnswer().isAnswered());
        TestSupport.shot(activity, new java.io.File("target", "error-correction.png"));
        long id = activity.exercise.getId();
        activity.viewPager.setCurrentItem(activity.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_commit) != null && activity.findViewById(R.id.btn_commit).isShown());
        activity.findViewById(R.id.btn_commit).performClick();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SubmitConfirmDialog.class.getSimpleName())).getDialog().findViewById(R.id.btn_positive).performClick();
        Activity report = TestSupport.next(activity);
        assertEquals(ReportActivity.class, report.getClass());
        com.google.gson.JsonObject stored = TestSupport.server().state().db.getAsJsonArray("exercises").asList().stream()
                .map(e -> e.getAsJsonObject()).filter(e -> e.get("id").getAsLong() == id).findFirst().get();
        assertEquals("went", stored.getAsJsonObject("userAnswers").getAsJsonObject(String.valueOf(at)).getAsJsonObject("answer")
                .getAsJsonArray("answers").get(0).getAsJsonObject().get("target").getAsString());
        assertEquals(1, stored.getAsJsonArray("answerReports").get(at).getAsJsonObject().get("status").getAsInt());
        // Its solution, turned to, shows the passage above it as the question did, and the correction graded right
        report.findViewById(R.id.btn_solution_right).performClick();
        ExerciseSolutionActivity solution = (ExerciseSolutionActivity) TestSupport.next(report);
        TestSupport.waitUntil(() -> TestSupport.texts(solution).contains("/4"));
        swipe(solution, at);
        UniUbbView shown = views(shownPage(solution), UniUbbView.class, new ArrayList<>()).stream()
                .filter(v -> String.valueOf(v.getUbb()).contains("Yesterday I go") && v.getHeight() > 0).findFirst().get();
        assertTrue(views(shownPage(solution), TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> t.getText().toString().startsWith("Answer: go 改为 went，你回答正确。")));
        // its 材料 label's text reads on the label's box (contrast at least 4.5)
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        shown.draw(new android.graphics.Canvas(frame));
        int fill = solution.getResources().getColor(R.color.text_ubb_em), left = frame.getWidth(), top = frame.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < frame.getWidth(); x++) for (int y = 0; y < frame.getHeight(); y++) if (frame.getPixel(x, y) == fill) { left = Math.min(left, x); top = Math.min(top, y); right = Math.max(right, x); bottom = Math.max(bottom, y); }
        double contrast = 0;
        for (int x = left; x <= right; x++) for (int y = top; y <= bottom; y++) contrast = Math.max(contrast, android.support.v4.graphics.ColorUtils.calculateContrast(frame.getPixel(x, y), fill));
        assertTrue(right > left + 8 && contrast >= 4.5);
        TestSupport.shot(solution, new java.io.File("target", "error-correction-solution.png"));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
