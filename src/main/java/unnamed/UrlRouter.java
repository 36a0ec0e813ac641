/*
 * Turns app links into screen launches: native URLs whose hosts appear in a fixed table, http(s)
 * web pages, and already-parsed Uris. routeLink checks a native URL's scheme, host and required
 * query parameters, hands the host and its parameters to routeNativeLink, and falls back to the
 * web URL when native routing reports failure. routeNativeLink builds an Intent per host,
 * sometimes only after a background or asynchronous API call, and every launch goes through
 * startWithHome. Most branches first consult isPracticeIdle, and the static taskRunning and
 * pendingUri fields carry state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.vallenix.android.s.activity.misc.MessageDetailActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.practice.TopicDetailActivity;
import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.activity.practice.TopicTaskCommentListActivity;
import com.vallenix.android.s.data.misc.CommonMessage;
import com.vallenix.android.s.data.paper.PaperGroup;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.estimate.activity.EstimateActivity;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.vallenix.android.s.homework.HomeworkGroupInfoActivity;
import com.vallenix.android.s.homework.HomeworkGroupListActivity;
import com.vallenix.android.s.jam.JamActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.question.addon.SimilarGiantSolutionActivity;
import org.apache.commons.validator.routines.DomainValidator;
import org.apache.commons.validator.routines.RegexValidator;
import org.apache.commons.validator.routines.UrlValidator;
import com.vallenix.android.s.web.GeneralShareWebAppActivity;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.api.question.CreateExerciseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class UrlRouter {
    /**
     * Each row is a native host followed by the query parameters it requires; routeLink rejects a
     * native URL that lacks any of them, though routeNativeLink may read further optional ones
     * such as gradeId.
     */
    private static final String[][] hostParams = new String[][]{
            {"jam", "id"},
            {"keypoint", "courseId", "treeId", "id"},
            {"message", "id"},
            {"paper", "courseId", "id"},
            {"paperList", "courseId"},
            {"sheet", "courseId", "id"},
            {"comment", "business", "id"},
            {"estimate"},
            {"joinGroup", "id"},
            {"topicList"},
            {"topic", "id"},
            {"task", "id"}
    };
    /**
     * Host name to its set of required parameter names, filled once in the static block from
     * hostParams.
     */
    private static final Map<String, Set<String>> paramsByHost = new HashMap(hostParams.length);
    /**
     * Host names used as the patterns of nativeHostValidator, so only hosts listed in hostParams
     * pass native URL validation.
     */
    private static final Set<String> nativeHosts = new HashSet(hostParams.length);
    private static final RegexValidator nativeHostValidator;
    private static final UrlValidator nativeUrlValidator;
    private static final UrlValidator webUrlValidator;
    /**
     * Set while a "task" lookup is in flight and cleared in its onFinish, so a second task link
     * arriving meanwhile is rejected instead of starting another request.
     */
    static boolean taskRunning;
    /**
     * Last native URL accepted by routeLink; only the "jam" branch reads it, to stash it for after
     * login.
     */
    private static Uri pendingUri;

    static {
        // init paramsByHost and nativeHosts.
        for (String[] entry : hostParams) {
            String host = entry[0];
            Set params = new HashSet();
            if (entry.length > 1) {
                for (int i = 1; i < entry.length; i++) {
                    params.add(entry[i]);
                }
            }
            paramsByHost.put(host, params);
            // Keeps only the part before any "/", so a table key with a path would still register
            // just its host.
            nativeHosts.add(host.split("/", 2)[0]);
        }

        // the app's own addresses end in .example, a top-level domain IANA doesn't list
        DomainValidator.updateTLDOverride(DomainValidator.ArrayType.GENERIC_PLUS, new String[]{"example"});

        // init nativeHostValidator.
        nativeHostValidator = new RegexValidator(nativeHosts.toArray(new String[0]));

        // init nativeUrlValidator.
        nativeUrlValidator = new UrlValidator(new String[]{"native"}, nativeHostValidator, 0);

        // init webUrlValidator.
        webUrlValidator = new UrlValidator(new String[]{"http", "https"});

        taskRunning = false;
    }

    /**
     * Routes a link pair without launching the app when a message cannot be opened; returns
     * whether either URL was acted on.
     */
    public static boolean openLink(String nativeUrl, String webUrl) {
        return routeLink(nativeUrl, webUrl, false);
    }

    private static boolean routeLink(final String nativeUrl, final String webUrl, boolean launchApp) {
        boolean handled = false;
        // check native url.
        nativeCheck:
        if (nativeUrlValidator.isValid(nativeUrl)) {
            // parse native url.
            String[] levels = UrlUtils.splitQuery(nativeUrl);
            String primaryLevel = levels[0];
            String secondaryLevel = levels[1];
            String host = primaryLevel.substring(primaryLevel.indexOf("://") + "://".length());
            if (paramsByHost.containsKey(host)) {
                // parse secondary level.
                Map params = UrlUtils.parseQuery(secondaryLevel);
                for (String param : paramsByHost.get(host)) {
                    if (!params.containsKey(param)) {
                        handled = false;
                        break nativeCheck;
                    }
                }
                // Stored before routing so the "jam" branch can save it when it redirects a trial
                // user to login.
                pendingUri = Uri.parse(nativeUrl);
                handled = routeNativeLink(host, params, launchApp);
            }
        }
        // Runs both when the native URL is invalid and when routeNativeLink returned false, e.g. a
        // non-numeric id, so webUrl acts as the fallback target.
        if (!handled)
            // check web url.
            if (webUrlValidator.isValid(webUrl)) {
                openWebPage(webUrl);
                handled = true;
            }
        return handled;
    }

    public static boolean isNativeUrl(String url) {
        return nativeUrlValidator.isValid(url);
    }

    public static boolean isWebUrl(String url) {
        return webUrlValidator.isValid(url);
    }

    /**
     * Shows the page in the app's own web activity rather than an external browser, with the home
     * screen kept beneath it.
     */
    private static void openWebPage(String webUrl) {
        Intent intent = new Intent(UniApplication.getInstance(), GeneralShareWebAppActivity.class);
        intent.putExtra("url", webUrl);
        startWithHome(intent);
    }

    /**
     * Starts as true, so a branch returns true whenever its parameters parse, even if
     * isPracticeIdle then blocks the launch or an asynchronous call later fails; that keeps
     * routeLink from also opening the web URL.
     */
    private static boolean routeNativeLink(String host, Map<String, String> params, boolean launchApp) {
        boolean handled = true;
        if ("jam".equals(host)) {
            // Ids are parsed with -1 as the fallback, and every branch treats -1 as missing, so a
            // literal "-1" is rejected the same way.
            int id = NumberUtils.toInt(params.get("id"), -1);
            if (id == -1) {
                handled = false;
            } else if (UserLogic.getInstance().isTrial()) {
                if (pendingUri != null)
                    SharedDataCache.getInstance().pendingImage = new Pair<Uri, Integer>(pendingUri, 2);
                Intent intent = new Intent(UniApplication.getInstance(), LoginActivity.class);
                intent.putExtra("from", "jam");
                startWithHome(intent);
            } else if (isPracticeIdle()) {
                Intent intent = new Intent(UniApplication.getInstance(), JamActivity.class);
                intent.putExtra(JamActivity.EXTRA_ID, id);
                startWithHome(intent);
            }
        } else if ("keypoint".equals(host)) {
            int courseId = NumberUtils.toInt(params.get("courseId"), -1);
            int treeId = NumberUtils.toInt(params.get("treeId"), -1);
            int kpId = NumberUtils.toInt(params.get("id"), -1);
            if (courseId == -1 || treeId == -1 || kpId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    Intent intent = Navigator.createExerciseIntent(UniApplication.getInstance(), courseId, CreateExerciseApi.CreateExerciseForm.genKeypointForm(kpId, treeId), -1);
                    startWithHome(intent);
                }
            }
        } else if ("message".equals(host)) {
            int id = NumberUtils.toInt(params.get("id"), -1);
            // Reaches openMessage with an empty default URL, and openMessage may call routeLink
            // again.
            handled = openMessage(id, "", launchApp);
        } else if ("paper".equals(host)) {
            int courseId = NumberUtils.toInt(params.get("courseId"), -1);
            int paperId = NumberUtils.toInt(params.get("id"), -1);
            if (courseId == -1 || paperId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    Intent intent = Navigator.createExerciseIntent(UniApplication.getInstance(), courseId, CreateExerciseApi.CreateExerciseForm.genPaperForm(paperId), -1);
                    startWithHome(intent);
                }
            }
        } else if ("paperList".equals(host)) {
            int gradeId = NumberUtils.toInt(params.get("gradeId"), 0);
            int courseId = NumberUtils.toInt(params.get("courseId"), -1);
            int combination = NumberUtils.toInt(params.get("combination"), 0);
            // The sort type is taken from the "index" query parameter and defaults to 0.
            int sortType = NumberUtils.toInt(params.get("index"), 0);
            if (courseId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    // A missing gradeId (parsed to 0) gives from = 1; any other grade gives from =
                    // 2.
                    int from = gradeId == 0 ? 1 : 2;
                    PaperGroup.GroupTuple groupTuple = new PaperGroup.GroupTuple();
                    groupTuple.setGradeId(gradeId);
                    groupTuple.setCourseId(courseId);
                    groupTuple.setCombination(combination);
                    Intent intent = Navigator.createPaperListIntent(UniApplication.getInstance(), groupTuple, from, sortType);
                    startWithHome(intent);
                }
            }
        } else if ("sheet".equals(host)) {
            int courseId = NumberUtils.toInt(params.get("courseId"), -1);
            int sheetId = NumberUtils.toInt(params.get("id"), -1);
            if (courseId == -1 || sheetId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    Intent intent = Navigator.createExerciseIntent(UniApplication.getInstance(), courseId, CreateExerciseApi.CreateExerciseForm.genSheetForm(sheetId), -1);
                    startWithHome(intent);
                }
            }
        } else if ("comment".equals(host)) {
            final String business = params.get("business");
            int topicTaskId = NumberUtils.toInt(params.get("id"), -1);
            // A blank business value fails the same way as a missing id.
            if (StringUtils2.isBlank(business) || topicTaskId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    Intent intent = new Intent(UniApplication.getInstance(), TopicTaskCommentListActivity.class);
                    intent.putExtra("business", business);
                    intent.putExtra("topic_task_id", topicTaskId);
                    startWithHome(intent);
                }
            }
        } else if ("estimate".equals(host)) {
            if (isPracticeIdle())
                startWithHome(new Intent(UniApplication.getInstance(), EstimateActivity.class));
        } else if ("joinGroup".equals(host)) {
            final int id = NumberUtils.toInt(params.get("id"), -1);
            if (id == -1)
                handled = false;
            else {
                if (isPracticeIdle())
                    new AsyncTask<Void, Void, Boolean>() {

                        private boolean alreadyJoin = false;
                        private HomeworkGroupInfo groupInfo;

                        // Runs on the AsyncTask worker thread: fetches the group synchronously
                        // and, when it exists and is not deleted, scans the user's joined groups
                        // for a matching id to set alreadyJoin. Any exception is logged and yields
                        // false.
                        private Boolean loadGroupInfo() {
                            Boolean valid = false;
                            try {
                                groupInfo = (HomeworkGroupInfo) new HomeworkGroupInfoApi(String.valueOf(id)) {

                                    @Override
                                    protected void onGroupNotFound() {
                                    }
                                }.syncCall(null);
                                if (groupInfo != null && !groupInfo.isDeleted()) {
                                    List<HomeworkGroupInfo> groupInfoList = (List<HomeworkGroupInfo>) new HomeworkGroupListApi().syncCall(null);
                                    for (HomeworkGroupInfo hgi : groupInfoList) {
                                        if (hgi.getId() == id) {
                                            alreadyJoin = true;
                                            break;
                                        }
                                    }
                                    // Valid means the group exists and is not deleted, whether or
                                    // not the user has already joined it.
                                    valid = true;
                                }
                            } catch (Exception e) {
                                Logger.error("ActivityRouter", "", e);
                            }
                            return valid;
                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            return loadGroupInfo();
                        }

                        @Override
                        protected void onPostExecute(Boolean valid) {
                            super.onPostExecute(valid);
                            if (valid) {
                                Intent intent = new Intent(UniApplication.getInstance(), HomeworkGroupInfoActivity.class);
                                intent.putExtra("group_info", groupInfo.writeJson());
                                intent.putExtra("is_for_join", true);
                                intent.putExtra("already_join", alreadyJoin);
                                intent.putExtra("quick_join", true);
                                startWithHome(intent);
                            } else {
                                // A deleted group gets a toast before the list screen; a missing
                                // group or a failed request goes to the list silently.
                                if (groupInfo != null && groupInfo.isDeleted())
                                    ToastUtils.show("该群已解散", false);
                                startWithHome(new Intent(UniApplication.getInstance(), HomeworkGroupListActivity.class));
                            }
                        }
                    }.execute();
            }
        } else if ("topicList".equals(host)) {
            if (isPracticeIdle())
                startWithHome(new Intent(UniApplication.getInstance(), TopicListActivity.class));
        } else if ("topic".equals(host)) {
            int topicId = NumberUtils.toInt(params.get("id"), -1);
            if (topicId == -1)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    // The request is asynchronous, so this branch returns true before the topic is
                    // known; a null topic opens nothing.
                    TopicApi api = new TopicApi(topicId) {

                        @Override
                        protected void onSuccess(Object result) {
                            Topic topic = (Topic) result;
                            super.onSuccess(topic);
                            if (topic != null) {
                                Intent intent = new Intent(UniApplication.getInstance(), TopicDetailActivity.class);
                                intent.putExtra("topic", topic.writeJson());
                                startWithHome(intent);
                            }
                        }

                    };
                    api.call(null);
                }
            }

        } else if ("task".equals(host)) {
            int taskId = NumberUtils.toInt(params.get("id"), -1);
            // A busy task lookup makes this link return false, so routeLink may fall back to the
            // web URL.
            if (taskId == -1 || taskRunning)
                handled = false;
            else {
                if (isPracticeIdle()) {
                    // Set before the call and cleared in onFinish, covering both success and
                    // failure.
                    taskRunning = true;
                    TopicTaskApi topicTaskApi = new TopicTaskApi(taskId) {

                        @Override
                        protected void onSuccess(Object result) {
                            TopicTask topicTask = (TopicTask) result;
                            super.onSuccess(topicTask);
                            // Picks the screen from the task state: a finished task opens its
                            // report, a created one resumes its questions, any other opens the
                            // introduction.
                            if (topicTask.isFinished())
                                startWithHome(Navigator.createReportIntent(UniApplication.getInstance(), topicTask.getCourseId(), topicTask.getExerciseId(), topicTask, 13, false, 10));
                            else if (topicTask.isCreated())
                                startWithHome(Navigator.createQuestionIntent(UniApplication.getInstance(), topicTask.getCourseId(), topicTask.getExerciseId(), topicTask));
                            else
                                startWithHome(Navigator.createExerciseIntroductionIntent(UniApplication.getInstance(), String.valueOf(topicTask.getIntroductionId()), false, true, topicTask));
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            taskRunning = false;
                        }
                    };
                    topicTaskApi.call(null);
                }
            }
        } else
            handled = false;
        return handled;
    }

    /**
     * 打开一条消息
     *
     * @param messageId     消息Id
     * @param defaultUrl    优先采用该url定位，定位不到时打开消息详情。格式为 [ native-url 或 web-url ]
     * @param launchOnError 打不开消息时是否打开应用
     * @return 消息被路由或已打开应用时返回true，其它false。
     */
    public static boolean openMessage(int messageId, String defaultUrl, boolean launchOnError) {
        // A valid id and a logged-in user always count as routed: if defaultUrl cannot be routed,
        // the message detail screen opens instead.
        boolean routed = true;
        if (messageId != -1 && UserLogic.getInstance().isLoggedIn()) {
            if (routeLink(defaultUrl, defaultUrl, launchOnError)) {
                // Clearing the reminder and syncing the count happen only when the URL itself was
                // routed, not on the detail-screen path.
                UserStateManager.getInstance().setUnreadMessageReminder(false);
                UserStateManager.getInstance().syncExerciseCount(messageId);
            } else {
                // The message passed to the detail screen carries only its id.
                CommonMessage message = new CommonMessage();
                message.setId(messageId);
                Intent intent = new Intent(UniApplication.getInstance(), MessageDetailActivity.class);
                intent.putExtra("common_message", message.writeJson());
                startWithHome(intent);
            }
        } else {
            // With launchOnError set, an invalid id or a logged-out user still opens the app and
            // the call reports true.
            if (!launchOnError) {
                routed = false;
            } else {
                launchApp(false);
            }
        }
        return routed;
    }

    /**
     * Treats a synced timer as an exercise in progress; every false result also shows a toast, so
     * callers should not call this just to test.
     */
    public static boolean isPracticeIdle() {
        if (SharedDataCache.getInstance().timeSynced) {
            ToastUtils.show("正在进行其他练习，请完成练习后再试~", false);
            return false;
        }
        return true;
    }

    /**
     * newStack adds FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a non-activity
     * context into a fresh task.
     */
    public static void launchApp(boolean newStack) {
        Context ctx = UniApplication.getInstance();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(NetworkUtils.getPackageName());
        if (newStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * 同时启动，保证按back之后看到Home Activity
     */
    public static void startWithHome(Intent intent) {
        Intent intentHome = UniApplication.getInstance().getPackageManager().getLaunchIntentForPackage(NetworkUtils.getPackageName());
        // With a live activity the back stack already exists, so the target is started from that
        // activity and the home intent is unused.
        if (AppController.getInstance().currentActivity != null) {
            AppController.getInstance().currentActivity.startActivity(intent);
        } else {
            Context ctx = UniApplication.getInstance();
            // startActivities needs Honeycomb or later; older systems start home then the target
            // separately, and the target needs NEW_TASK because it is started from the application
            // context.
            if (BuildUtils.isPreHoneycomb()) {
                ctx.startActivity(intentHome);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else
                ctx.startActivities(new Intent[]{intentHome, intent});
        }
    }

    /**
     * Unlike routeLink, this path does no required-parameter check and does not set pendingUri;
     * besides the table hosts it handles "similarQuestion" and "web".
     */
    public static boolean routeUri(Uri uri) {
        boolean handled = false;
        String host = uri.getHost();
        Map<String, String> params = UrlUtils.parseQuery(uri.getQuery());
        if ("similarQuestion".equals(host)) {
            // During an exercise the app is brought forward with a toast, and the link still
            // counts as handled.
            if (SharedDataCache.getInstance().timeSynced) {
                launchApp(false);
                ToastUtils.show("请先完成当前练习", false);
                handled = true;
            } else {
                String idsStr = null;
                String typesStr = null;
                int courseId = 0;
                // An absent courseId stays 0 and is accepted; only a value that is present but
                // unparseable (-1) rejects the link.
                if (params.containsKey("courseId"))
                    courseId = NumberUtils.toInt(params.get("courseId"), -1);
                if (params.containsKey("types"))
                    typesStr = params.get("types");
                if (params.containsKey("ids"))
                    idsStr = params.get("ids");
                if (typesStr != null && idsStr != null && courseId != -1) {
                    int[] types;
                    int[] ids;
                    try {
                        types = CollectionUtils.splitToInts(typesStr, ",");
                        ids = CollectionUtils.splitToInts(idsStr, ",");
                    } catch (NumberFormatException e) {
                        return handled;
                    }
                    // Each type pairs with the id at the same index, so there must be at least one
                    // type and no fewer ids than types.
                    if (types.length == 0 || ids.length < types.length)
                        return handled;
                    // 随机选一道题
                    Random random = new Random();
                    // One random question is chosen first; its type decides whether more are
                    // wanted.
                    int anIndex = random.nextInt(types.length);
                    boolean isSpecial = QuestionTypes.isSpecialType(types[anIndex]);
                    // 选中的题目
                    List<Integer> selectedIds = new ArrayList();
                    selectedIds.add(ids[anIndex]);
                    // 去掉选中的题目备选
                    types = ArrayUtils.removeAt(types, anIndex);
                    ids = ArrayUtils.removeAt(ids, anIndex);
                    // 选题
                    int questionDesired = isSpecial ? 2 : 0;
                    while (questionDesired > 0 && ids.length > 0) {
                        int index = random.nextInt(ids.length);
                        if (isSpecial == QuestionTypes.isSpecialType(types[index])) {
                            selectedIds.add(ids[index]);
                            questionDesired--;
                        }
                        // The drawn candidate is removed whether or not it matched, so each pass
                        // shrinks the arrays and the loop ends once two matches are found or the
                        // candidates run out.
                        types = ArrayUtils.removeAt(types, index);
                        ids = ArrayUtils.removeAt(ids, index);
                    }
                    // Special selections open a question screen built from a similar-question
                    // form; the others open the solution screen with comma-joined ids.
                    if (isSpecial) {
                        Intent intent = new Intent(UniApplication.getInstance(), QuestionActivity.class);
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("form", CreateExerciseApi.CreateExerciseForm.genSimilarQuestionForm(CollectionUtils.toIntArray(selectedIds)).writeJson());
                        intent.putExtra("from", 12);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startWithHome(intent);
                    } else {
                        Intent intent = new Intent(UniApplication.getInstance(), SimilarGiantSolutionActivity.class);
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("question_ids", StringUtils2.join(CollectionUtils.toIntArray(selectedIds), ","));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startWithHome(intent);
                    }
                    handled = true;
                }
            }
        } else if ("web".equals(host)) {
            // The target page arrives URL-encoded in the "url" parameter and must pass the
            // http/https validator after UTF-8 decoding.
            String url = UrlUtils.decode(params.get("url"), "UTF-8");
            if (webUrlValidator.isValid(url)) {
                openWebPage(url);
                handled = true;
            }
        } else
            handled = routeNativeLink(host, params, false);

        return handled;
    }

    public static String buildCommentUrl(String business, int id) {
        StringBuilder builder = new StringBuilder();
        builder.append("native://comment?business=")
                .append(business).append("&id=").append(id);
        return builder.toString();
    }
}
