/*
 * Picks the question shown on the lock screen and tracks whether a phone call is in progress.
 * refresh rebuilds a shuffled bank from the current phase's stored question JSON, taking up to 20
 * questions per selected subject. getNextQuestion calls refresh, then either reuses the cached
 * current question or chooses from the queue filled by enqueueQuestion, the bank's unseen
 * questions, or the oldest recently shown one, and saves the shown-id history. Most state is
 * static and shared through the singleton, whose constructor also starts a looper thread that
 * keeps inCall updated.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.vallenix.android.s.data.Subject;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 用于管理锁屏题目的获取。
 */
public class LockScreenQuestionManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile LockScreenQuestionManager instance = null;
    // 电话状态
    static TelephonyManager mTelManager;
    /**
     * Held in a static field so the registered listener stays referenced.
     */
    static PhoneStateListener phoneStateListener;
    // 当前是否处于来电或通话状态
    public static boolean inCall = false;
    public Context context;
    /**
     * Stores the user id of the last load, not a phase; refresh reloads when it differs from the
     * current user.
     */
    private int phaseId;
    /**
     * Phase of the last load; also selects which question JSON, subject selection and shown-id
     * history are read and saved.
     */
    private int subjectPhaseId;
    /**
     * Shuffled bank; stays null until a load finds stored JSON.
     */
    private static List<QuestionWithSolution> questions = null;
    /**
     * Only created by the constructor, so getInstance must have run before enqueueQuestion uses
     * it.
     */
    private static LinkedList<QuestionWithSolution> questionQueue;
    /**
     * Question returned by the last getNextQuestion call, reused until invalidate or a reload
     * clears it.
     */
    public static QuestionWithSolution currentQuestion = null;
    // 是否需要重新选题
    public static boolean needsRefresh = false;

    // 单例
    private LockScreenQuestionManager(Context context) {
        this.context = context;
        // 启动专用线程监听电话状态
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener below is created on this thread, so it needs a Looper here to
                // receive call-state callbacks.
                Looper.prepare();
                try {
                    mTelManager = (TelephonyManager) LockScreenQuestionManager.this.context.getSystemService(Context.TELEPHONY_SERVICE);
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            // Ringing and off-hook both count as being in a call; only idle clears
                            // the flag.
                            if (state == TelephonyManager.CALL_STATE_RINGING)
                                inCall = true;
                            if (state == TelephonyManager.CALL_STATE_OFFHOOK)
                                inCall = true;
                            if (state == TelephonyManager.CALL_STATE_IDLE)
                                inCall = false;
                        }
                    };
                    // Without phone-state permission this throws SecurityException, which is
                    // logged; the looper still runs and inCall stays false.
                    mTelManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (SecurityException e) {
                    Logger.error(LockScreenQuestionManager.class, "", e);
                }
                // Blocks for the life of the thread so listener callbacks keep being delivered.
                Looper.loop();
            }
        }).start();
        questionQueue = new LinkedList<QuestionWithSolution>();
    }

    /** 单例 */
    public static LockScreenQuestionManager getInstance() {
        if (instance == null) {
            synchronized (LockScreenQuestionManager.class) {
                if (instance == null) {
                    instance = new LockScreenQuestionManager(UniApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /** 将题目放入锁屏队列 **/
    public static void enqueueQuestion(QuestionWithSolution question) {
        // Adds at the head and getNextQuestion polls from the head, so the latest enqueued
        // question is served first: enqueue A then B and B comes out first.
        questionQueue.addFirst(question);
    }

    /** 设置以通知刷新题目 **/
    public static void invalidate() {
        // Only forces a new pick; the bank is reloaded only under refresh's own conditions.
        currentQuestion = null;
        needsRefresh = true;
    }

    /**  从Preference加载题库 **/
    public final synchronized void refresh(boolean force) {
        // Any exception is only logged; if it occurs after the reset below, questions stays null
        // or partly filled until the next reload.
        try {
            // Reloads when forced, when no question list is loaded, or when the user id or the user's
            // phase differs from the last load.
            if (force
                    || (LockScreenQuestionManager.questions == null
                    || phaseId != UserLogic.getInstance().getUserId()
                    || subjectPhaseId != UserLogic.getInstance()
                    .getUserInfo().getPhaseId())) {
                // 重置
                currentQuestion = null;
                // If no JSON is stored for the phase, questions stays null, so every later call
                // reloads.
                questions = null;
                // 记录当前用户与phase
                phaseId = UserLogic.getInstance().getUserId();
                subjectPhaseId = UserLogic.getInstance().getUserInfo()
                        .getPhaseId();
                // 当前phase的科目列表
                List<Subject> subjects = SubjectLogic.getInstance()
                        .getSubjectsByPhase(subjectPhaseId);
                String serializedQuestionStr = LockScreenManager
                        .getQuestionsJson(subjectPhaseId);
                // 从题库加载题目
                if (serializedQuestionStr != null) {
                    Map<Integer, QuestionWithSolution[]> qss = JsonParser
                            .parseJson(
                                    serializedQuestionStr,
                                    new TypeToken<Map<Integer, QuestionWithSolution[]>>() {
                                    });
                    Boolean[] selection = LockScreenManager
                            .getSubjectStatuses(subjectPhaseId);

                    // 科目选择状态与科目列表不一致时，加载全部科目的题目
                    boolean subjectArrayChanged = (selection == null || selection.length != subjects
                            .size());

                    questions = new ArrayList<QuestionWithSolution>();

                    // Example: with 3 subjects and a stored selection of length 2, every map entry
                    // is used, including subject ids not in this phase's list.
                    if (subjectArrayChanged) {
                        for (Map.Entry<Integer, QuestionWithSolution[]> entry : qss
                                .entrySet()) {
                            int key = entry.getKey();

                            appendQuestions(qss, questions, key);
                        }
                    } else {
                        for (int i = 0; i < subjects.size(); i++) {
                            if (selection[i]) {
                                int subjectId = subjects.get(i).getId();
                                appendQuestions(qss, questions, subjectId);
                            }
                        }
                    }

                    // 乱序
                    Collections.shuffle(questions, new Random());
                }
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
    }

    /**
     * 将指定科目的前20道题目加入列表
     */
    private static void appendQuestions(
            Map<Integer, QuestionWithSolution[]> qss,
            List<QuestionWithSolution> questions, int subjectId) {
        // Takes the first min(length, 20) questions; a missing key or null array adds nothing.
        // Example: 35 stored questions yield indexes 0 to 19.
        int size;
        if (qss.containsKey(subjectId)
                && qss.get(subjectId) != null) {
            size = qss.get(subjectId).length;
        } else {
            size = 0;
        }

        if (size > 20) {
            size = 20;
        }

        ArrayList<QuestionWithSolution> sublist = new ArrayList<QuestionWithSolution>();

        for (int j = 0; j < size; j++) {
            if (qss.containsKey(subjectId)
                    && qss.get(subjectId).length > j) {
                sublist.add(qss.get(subjectId)[j]);
            }
        }

        questions.addAll(sublist);
    }

    /** 获取下一道题目 */
    public final QuestionWithSolution getNextQuestion() {
        // 刷新题库
        refresh(false);
        QuestionWithSolution question = null;

        // 题目未失效时沿用当前题目
        if (null != currentQuestion && !needsRefresh) {
            question = currentQuestion;
        } else {
            // 从json读取已展示过的题目id
            String jsonStr = LockScreenManager.getLockScreenInfo(subjectPhaseId);
            List<Integer> questionIds;
            if (jsonStr == null) {
                questionIds = new LinkedList<Integer>();
            } else {
                questionIds = JsonParser.fromJson(
                        jsonStr, new TypeToken<List<Integer>>() {
                        });
            }
            Set<Integer> existedIds = new HashSet<Integer>();
            existedIds.addAll(questionIds);

            // 队列非空
            if (!CollectionUtils.isEmpty(questionQueue)) {
                // Queued questions already in the history are dropped, not put back; the loop
                // stops at the first unseen one or when the queue is empty.
                do {
                    question = questionQueue.poll();
                } while (question != null
                        && existedIds.contains(question.getId()));
            }
            // 队列为空或取出的题目为重复题目
            if (question == null && questions != null) {
                // 选取第一道未展示过的题目
                for (QuestionWithSolution candidateQuestion : questions) {
                    if (!existedIds.contains(candidateQuestion.getId())) {
                        question = candidateQuestion;
                        break;
                    }
                }
                // 题目均已展示过时，按记录顺序选取已经展示过的题目
                if (question == null) {
                    // 优先选择最前面的题目
                    for (Integer id : questionIds) {
                        // 检查已有题目是否存在
                        for (QuestionWithSolution candidateQuestion : questions) {
                            if (id == candidateQuestion.getId()) {
                                question = candidateQuestion;
                                break;
                            }
                        }
                        if (question != null) {
                            break;
                        }
                    }
                }
            }

            // 记录已经读取的题目
            if (question != null) {
                int questionId = question.getId();
                // 已展示过的题目先从记录中移除
                if (existedIds.contains(questionId)) {
                    for (Iterator<Integer> it = questionIds.iterator(); it
                            .hasNext(); ) {
                        int i = it.next();
                        if (i == questionId) {
                            it.remove();
                        }
                    }
                }
                questionIds.add(Integer.valueOf(questionId));
                // 仅保留最近20道题目id
                while (questionIds.size() > 20) {
                    questionIds.remove(0);
                }
                LockScreenManager.saveLockScreenInfo(JsonParser.toJson(questionIds,
                        new TypeToken<List<Integer>>() {
                        }), subjectPhaseId);
            }
            // May be null when the queue and bank yield nothing; needsRefresh is cleared either
            // way, and a null currentQuestion makes the next call choose again.
            currentQuestion = question;
            needsRefresh = false;
        }
        return question;
    }
}
