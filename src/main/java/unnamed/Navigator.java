/*
 * Builds and starts intents for the app's screens, putting each argument into a named extra that
 * the target screen reads. Many screens have a createXxxIntent that only builds the intent and a
 * startXxx that starts it. The course screens share createCourseIntent, which adds course_id.
 * Objects travel as JSON produced by writeJson. Screens opened with startActivityForResult return
 * under fixed request codes, which the calling activity must match in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vallenix.android.s.activity.misc.CitySettingActivity;
import com.vallenix.android.s.activity.misc.ClipAvatarActivity;
import com.vallenix.android.s.activity.misc.QuizSettingActivity;
import com.vallenix.android.s.activity.misc.SchoolSettingActivity;
import com.vallenix.android.s.activity.paper.PaperListActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.UserInfoEditActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.activity.practice.TopicDetailActivity;
import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.feedback.activity.FeedbackSubmitActivity;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.misc.School;
import com.vallenix.android.s.data.paper.PaperGroup.GroupTuple;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.estimate.activity.EstimateReportActivity;
import com.vallenix.android.s.estimate.activity.EstimateSolutionActivity;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.vallenix.android.s.homework.HomeworkGroupInfoActivity;
import com.vallenix.android.s.homework.HomeworkListActivity;
import com.vallenix.android.s.jam.JamTipActivity;
import com.vallenix.android.s.jam.data.Jam;
import com.vallenix.android.s.lockscreen.LockScreenSettingActivity;
import com.vallenix.android.s.lockscreen.LockScreenSolutionActivity;
import com.vallenix.android.s.question.activity.ExerciseIntroductionActivity;
import com.vallenix.android.s.question.activity.ExerciseSolutionActivity;
import com.vallenix.android.s.question.activity.GiantSolutionActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.question.activity.base.BaseSolutionActivity;
import com.vallenix.android.s.question.addon.NoteEditActivity;
import com.vallenix.android.s.report.activity.ReportActivity;
import com.vallenix.android.s.web.GeneralShareWebAppActivity;
import com.vallenix.android.s.web.WebBrowseActivity;
import com.vallenix.android.uni.activity.addon.ImageActivity;
import com.vallenix.android.uni.activity.profile.CorrectionSolutionActivity;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryData;
import com.vallenix.android.uni.api.question.CreateExerciseApi.CreateExerciseForm;

import java.io.File;
import java.net.URISyntaxException;

public class Navigator extends NavigatorBase {

    /**
     * Routes through WelcomeActivity unless already there. From WelcomeActivity it opens
     * HomeActivity. From any other screen it opens WelcomeActivity with CLEAR_TOP, so the
     * activities above an existing WelcomeActivity are finished. Either way the current screen
     * fades out with no enter animation.
     */
    public static void goHome(Activity currentActivity) {
        Intent intent;
        if (currentActivity instanceof WelcomeActivity) {
            intent = new Intent(currentActivity, HomeActivity.class);
        } else {
            intent = new Intent(currentActivity, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * keypoint must not be null, since its JSON is written unconditionally.
     */
    public static void startGiantSolution(Context activity, int courseId, Keypoint keypoint,
                                          int from) {
        Intent intent = createCourseIntent(activity, GiantSolutionActivity.class, courseId);
        intent.putExtra("keypoint", keypoint.writeJson());
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startTopicList(Activity activity) {
        activity.startActivity(new Intent(activity, TopicListActivity.class));
    }

    /**
     * A null topic just leaves the topic extra out.
     */
    public static void startTopicDetail(Activity activity, Topic topic) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        if (topic != null) {
            intent.putExtra("topic", topic.writeJson());
        }
        activity.startActivity(intent);
    }

    /**
     * Builds the intent without starting it. A scope of -1 means no index extra: for example,
     * scope 2 stores index 2, while scope -1 stores nothing. tuple must not be null.
     */
    public static Intent createPaperListIntent(Context activity, GroupTuple tuple, int type, int scope) {
        Intent intent = new Intent(activity, PaperListActivity.class);
        intent.putExtra("group_tuple", tuple.writeJson());
        intent.putExtra("type", type);
        if (scope != -1) {
            intent.putExtra("index", scope);
        }
        return intent;
    }

    /**
     * firstTime is stored under the setting screen's promotion extra.
     */
    public static void startLockScreenSetting(Activity activity, boolean firstTime) {
        Intent intent = new Intent(activity, LockScreenSettingActivity.class);
        intent.putExtra(LockScreenSettingActivity.EXTRA_FROM_PROMOTION, firstTime);
        activity.startActivity(intent);
    }

    public static void startLockScreenSolution(Activity activity) {
        activity.startActivity(new Intent(activity, LockScreenSolutionActivity.class));
    }

    /**
     * The group info travels as JSON, together with whether the screen is for joining and whether
     * the user already joined.
     */
    public static void startHomeworkGroupInfo(Context activity, HomeworkGroupInfo groupInfo,
                                              boolean isForJoin, boolean alreadyJoined) {
        Intent intent = new Intent(activity, HomeworkGroupInfoActivity.class);
        intent.putExtra("group_info", groupInfo.writeJson());
        intent.putExtra("is_for_join", isForJoin);
        intent.putExtra("already_join", alreadyJoined);
        activity.startActivity(intent);
    }

    public static void startHomeworkList(Context activity, HomeworkGroupInfo groupInfo) {
        Intent intent = new Intent(activity, HomeworkListActivity.class);
        intent.putExtra("group_info", groupInfo.writeJson());
        activity.startActivity(intent);
    }

    /**
     * Starts with no animation through startWithoutTransition. The action string is set as the
     * intent's action, not as an extra.
     */
    public static void startClipAvatar(Activity activity, String action) {
        Intent intent = new Intent(activity, ClipAvatarActivity.class);
        intent.setAction(action);
        startWithoutTransition(activity, intent);
    }

    /**
     * Returns under request code 5, the same code startCitySetting uses, so onActivityResult
     * cannot tell the two apart by code alone. A null school leaves out the school extra.
     */
    public static void startSchoolSetting(Activity activity, School school, boolean isForUpdate,
                                          int phaseId) {
        Intent intent = new Intent(activity, SchoolSettingActivity.class);
        intent.putExtra("need_update", isForUpdate);
        if (school != null) {
            intent.putExtra("school", school.writeJson());
        }
        intent.putExtra("phase_id", phaseId);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * The city id goes under the id_name extra. The result comes back under request code 5, as
     * with startSchoolSetting.
     */
    public static void startCitySetting(Activity activity, int cityId, int phaseId, boolean needUpdate) {
        Intent intent = new Intent(activity, CitySettingActivity.class);
        intent.putExtra("id_name", cityId);
        intent.putExtra("phase_id", phaseId);
        intent.putExtra("need_update", needUpdate);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * The result comes back under request code 3.
     */
    public static void startQuizSetting(Activity activity) {
        activity.startActivityForResult(new Intent(activity, QuizSettingActivity.class), 3);
    }

    /**
     * LoginFlow also uses this. needBackToSettings is stored as from_bind, and LoginFlow passes
     * phase 0 when there is no user info or phase.
     */
    public static void startUserInfoEdit(Activity activity, int phaseId, boolean needBackToSettings) {
        Intent intent = new Intent(activity, UserInfoEditActivity.class);
        intent.putExtra("phase_id", phaseId);
        intent.putExtra("from_bind", needBackToSettings);
        activity.startActivity(intent);
    }


    public static void startGeneralShareWeb(Context activity, String direction) {
        Intent intent = new Intent(activity, GeneralShareWebAppActivity.class);
        // The string is stored as given. Unlike createExerciseIntroductionIntent, it is not passed
        // through BaseApiUrls.
        intent.putExtra("url", direction);
        activity.startActivity(intent);
    }

    /**
     * from is stored as a string extra, unlike the int from used by the course screens.
     */
    public static void startLogin(Context activity, String from) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startJamTip(Activity activity, Jam jam) {
        Intent intent = new Intent(activity, JamTipActivity.class);
        intent.putExtra(JamTipActivity.EXTRA_JAM, jam.writeJson());
        activity.startActivity(intent);
    }

    /**
     * Always sets from to 13, and topic must not be null. The course id and exerciseId go along
     * with it.
     */
    public static Intent createQuestionIntent(Context activity, int courseId, long exerciseId,
                                              TopicTask topic) {
        Intent intent = createCourseIntent(activity, QuestionActivity.class, courseId);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("task", topic.writeJson());
        intent.putExtra("from", 13);
        return intent;
    }

    /**
     * Starts the intent from createQuestionIntent, so from is 13 here as well.
     */
    public static void startQuestion(Context activity, int courseId, long exerciseId, TopicTask topic) {
        activity.startActivity(createQuestionIntent(activity, courseId, exerciseId, topic));
    }

    /**
     * A null topic leaves out the task extra; startExerciseReport, createHomeworkReportIntent and
     * startJamReport all call it that way. isLast is stored as from_exercise.
     */
    public static Intent createReportIntent(Context activity, int courseId, long exerciseId,
                                            TopicTask topic, int from, boolean isLast, int sheetType) {
        Intent intent = createCourseIntent(activity, ReportActivity.class, courseId);
        intent.putExtra("exercise_id", exerciseId);
        if (topic != null) {
            intent.putExtra("task", topic.writeJson());
        }

        intent.putExtra("from", from);
        intent.putExtra("from_exercise", isLast);
        intent.putExtra("sheet_type", sheetType);
        return intent;
    }

    public static void startReport(Context activity, int courseId, long exerciseId, TopicTask topic,
                                   int from, boolean isLast, int sheetType) {
        activity.startActivity(createReportIntent(activity, courseId, exerciseId, topic, from, isLast, sheetType));
    }

    /**
     * topic must not be null. close_bar and show_start_exercise are passed as given.
     */
    public static Intent createExerciseIntroductionIntent(Context activity, String url,
                                                          boolean closeBar, boolean showStartExercise, TopicTask topic) {
        Intent intent = new Intent(activity, ExerciseIntroductionActivity.class);
        // Only the result of BaseApiUrls.getWebPageUrl is stored, never the raw url.
        intent.putExtra("url", BaseApiUrls.getWebPageUrl(url));
        intent.putExtra("close_bar", closeBar);
        intent.putExtra("show_start_exercise", showStartExercise);
        intent.putExtra("task", topic.writeJson());
        return intent;
    }

    public static void startExerciseIntroduction(Context activity, String url, boolean closeBar,
                                                 boolean showStartExercise, TopicTask topic) {
        activity.startActivity(createExerciseIntroductionIntent(activity, url, closeBar, showStartExercise, topic));
    }

    /**
     * The question's position goes under question_index, and course and paper go under course_name
     * and category_name.
     */
    public static void startEstimateSolution(Context activity, int pastPaperId, int year, String course, String paper, int seq) {
        Intent intent = new Intent(activity, EstimateSolutionActivity.class);
        intent.putExtra("paper_id", pastPaperId);
        intent.putExtra("year", year);
        intent.putExtra("course_name", course);
        intent.putExtra("category_name", paper);
        intent.putExtra("question_index", seq);
        activity.startActivity(intent);
    }

    public static void startEstimateReport(Context activity, int pastPaperId, int year, String course, String paper) {
        Intent intent = new Intent(activity, EstimateReportActivity.class);
        intent.putExtra("paper_id", pastPaperId);
        intent.putExtra("year", year);
        intent.putExtra("course_name", course);
        intent.putExtra("category_name", paper);
        activity.startActivity(intent);
    }

    /**
     * Opens any course screen with only course_id set.
     */
    public static void startCourseActivity(Context activity, Class<?> clazz, int courseId) {
        activity.startActivity(createCourseIntent(activity, clazz, courseId));
    }

    /**
     * Works like createCourseIntent but is keyed by subject_id, and it starts nothing.
     */
    public static Intent createSubjectIntent(Context activity, Class<?> clazz, int subject) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("subject_id", subject);
        return intent;
    }

    /**
     * The shared base for the course screens here. Callers add their own extras after it.
     */
    public static Intent createCourseIntent(Context activity, Class<?> clazz, int courseId) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    /**
     * Passing 0 for both animations turns the transition off.
     */
    public static void startWithoutTransition(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The flag is stored as anim_up_down whether true or false. Only true replaces the default
     * transition with a bottom-up slide in and a fade out.
     */
    public static void startWithTransition(Activity activity, Intent intent, boolean animFromBottom) {
        intent.putExtra("anim_up_down", animFromBottom);
        activity.startActivity(intent);
        if (animFromBottom) {
            activity.overridePendingTransition(AnimRes.activity_in_bottom_up, android.R.anim.fade_out);
        }
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installApk(Context context, String path) {
        // Uses a file Uri with the package-archive MIME type, and NEW_TASK so that any Context can
        // start it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityClass(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Hands the url to whichever app views it, usually the browser.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-activity Context needs NEW_TASK to start an activity, while an activity starts it
        // in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * intentUri is an intent written in Intent.toUri form.
     */
    public static void openIntentUrl(Context context, String intentUri) {
        // A malformed string is only logged. Other failures, such as having no activity to handle
        // the parsed intent, are not caught here.
        try {
            context.startActivity(Intent.parseUri(intentUri, 0));
        } catch (URISyntaxException e) {
            Logger.error(context, "bad intent uri " + intentUri, e);
        }
    }

    /**
     * Every entry in extras is copied into the intent, so the browse screen reads them under
     * whatever keys the caller used.
     */
    public static void startWebActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, WebBrowseActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * An exercise that the question screen creates from the form.
     */
    public static Intent createExerciseIntent(Context context, int courseId, CreateExerciseForm form, int from) {
        // Carries a form instead of an exercise_id; compare the startExercise overload that takes
        // an existing id.
        Intent intent = createCourseIntent(context, QuestionActivity.class, courseId);
        intent.putExtra("form", form.writeJson());
        intent.putExtra("from", from);
        return intent;
    }

    public static void startExercise(Context context, int courseId, CreateExerciseForm form, int from) {
        context.startActivity(createExerciseIntent(context, courseId, form, from));
    }

    /**
     * Builds a keypoint form from the keypoint's id and goes through the form overload.
     */
    public static void startExercise(Context context, int courseId, Keypoint keypoint, int from) {
        startExercise(context, courseId, CreateExerciseForm.genKeypointForm(keypoint.getId()), from);
    }

    /**
     * An exercise that already exists on the server.
     */
    public static void startExercise(Context context, int courseId, long exerciseId, int from) {
        // Same target screen and from as the form path, but keyed by exercise_id instead of form.
        Intent intent = createCourseIntent(context, QuestionActivity.class, courseId);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Reuses createReportIntent with no topic and adds the full-score flag.
     */
    public static void startExerciseReport(Context context, int courseId, long exerciseId, int from,
                                           boolean isLast, int sheetType, boolean fullScore) {
        Intent intent = createReportIntent(context, courseId, exerciseId, null, from, isLast, sheetType);
        intent.putExtra(ReportActivity.EXTRA_FULL_SCORE, fullScore);
        context.startActivity(intent);
    }

    /**
     * A report intent with the group and homework ids added on top.
     */
    public static Intent createHomeworkReportIntent(Context context, int courseId, long exerciseId, int groupId,
                                                    int homeworkId, int from, boolean isLast, int sheetType) {
        Intent intent = createReportIntent(context, courseId, exerciseId, null, from, isLast, sheetType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("homework_id", homeworkId);
        return intent;
    }

    public static void startHomeworkReport(Context context, int courseId, long exerciseId, int groupId,
                                           int homeworkId, int from, boolean isLast, int sheetType) {
        context.startActivity(createHomeworkReportIntent(context, courseId, exerciseId, groupId, homeworkId, from,
                isLast, sheetType));
    }

    /**
     * homeworkId is not passed on to the solution screen.
     */
    public static void startSolution(Context context, int courseId, long exerciseId, int questionIndex, int mode,
                                     int from, int homeworkId) {
        Intent intent = createCourseIntent(context, ExerciseSolutionActivity.class, courseId);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("question_index", questionIndex);
        intent.putExtra("mode", mode);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Both values are always sent, so feedbackId goes along even when isUpdate is false.
     */
    public static void startFeedbackSubmit(Activity activity, boolean isUpdate, long feedbackId) {
        Intent intent = new Intent(activity, FeedbackSubmitActivity.class);
        intent.putExtra("is_update", isUpdate);
        intent.putExtra("feedback_id", feedbackId);
        activity.startActivity(intent);
    }

    /**
     * The picked image comes back to onActivityResult under request code 10.
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 10);
    }

    /**
     * As in openUrl, NEW_TASK is added only when the Context is not an activity.
     */
    public static void showImage(Context context, String url, int coverColor, boolean rotatable, boolean savable) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cover_color", coverColor);
        intent.putExtra("rotatable", rotatable);
        intent.putExtra("savable", savable);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a report with no topic, from 0, not last, and sheet type 11.
     */
    public static void startJamReport(Context activity, int courseId, long exerciseId) {
        startReport(activity, courseId, exerciseId, null, 0, false, 11);
    }

    /**
     * Request 11 gets back the gallery, less any deleted images, as "image_gallery_data".
     */
    public static void startImageGallery(Activity activity, ImageGalleryData data, boolean savable,
                                         boolean deletable, boolean deleteConfirm) {
        // The gallery goes out as JSON under the same key it comes back under.
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("image_gallery_data", data.writeJson());
        intent.putExtra("savable", savable);
        intent.putExtra("deletable", deletable);
        intent.putExtra("delete_confirm", deleteConfirm);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Opens the note editor on the question at a solution screen's index, with the highlighted
     * text; the screen gets the result under request 12.
     */
    public static void launch(BaseSolutionActivity<?> activity, int questionIndex, String text) {
        // The course, subject and question ids all come from the solution screen, which ties the
        // note to the question shown there.
        Intent intent = new Intent(activity, NoteEditActivity.class);
        intent.putExtra("course_id", activity.getCourseId());
        intent.putExtra("subject_id", activity.getSubjectId());
        intent.putExtra("question_id", activity.getQuestionId(questionIndex).intValue());
        intent.putExtra("text", text);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * Opens one question's solution on its own screen, in the course of the screen it comes from;
     * the extras (may be null) go along, such as an exercise_id for the user's answer.
     */
    public static void start(Activity activity, int questionId, Bundle extras) {
        Intent intent = new Intent(activity, CorrectionSolutionActivity.class);
        // The course comes from the calling screen's own intent, or 0 when it has none. The extras
        // are added afterwards, so an extras entry named course_id or question_id replaces these
        // values.
        intent.putExtra("course_id", activity.getIntent().getIntExtra("course_id", 0));
        intent.putExtra("question_id", questionId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
