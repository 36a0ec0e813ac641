/*
 * Static helpers behind the lock-screen quiz: the on/off switch, subject selections per phase,
 * fetched questions and their sync time, the list of answered solutions, and the filter for which
 * questions may appear. Values live in the shared preference store under the current user's id,
 * with per-phase keys made by joining a base key and the phase id. refreshFromServer fetches
 * question ids and their solutions on a background task and saves them grouped by key.
 * showIfEligible filters one solution and queues it with LockScreenQuestionManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LockScreenManager {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so each refresh task starts
     * without waiting behind another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Upper bound on stored solution records; saveSolution drops entries beyond it.
     */
    private static int MAX_CACHED_SOLUTIONS = 50;

    public static boolean isLockScreenEnabled() {
        // Enabled needs a logged-in user and isSwitchOn() false. setLockScreenEnabled stores the
        // inverse of its argument under switchOffKey.
        return UserLogic.getInstance().isLoggedIn() && !LockScreenPrefs.getInstance().isSwitchOn();
    }

    public static void setLockScreenEnabled(boolean enabled) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        UniPrefStore.getInstance().getSharedPrefs().edit(prefs.getUserId()).putBoolean(LockScreenPrefs.switchOffKey, !enabled).commit();
        // Turning the feature off also sets promoteOnExerciseKey to true for the user.
        if (!enabled) {
            UniPrefStore.getInstance().setUserBoolean(LockScreenPrefs.promoteOnExerciseKey, true);
        }
    }

    @SuppressWarnings("unchecked")
    public static Boolean[] getSubjectStatuses(int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        // Statuses are kept per phase as a JSON Boolean array, indexed in the same order as that
        // phase's subject list.
        String key = UniPrefStore.joinKey(LockScreenPrefs.subjectSelectedKey, String.valueOf(phaseId));
        String json = UniPrefStore.getInstance().getSharedPrefs().getString(prefs.getUserId(), key, null);
        Boolean[] statuses;
        if (json != null) {
            statuses = JsonParser.parseArray(json, Boolean[].class);
        } else {
            // With nothing stored, defaults are built from the phase's subjects and the user's
            // statuses fetched through UserSubjectListApi, then saved so later calls read the
            // preference.
            List subjects = SubjectLogic.getInstance().getSubjectsByPhase(phaseId);
            List<UserSubject> userSubjects = (List<UserSubject>) new UserSubjectListApi(phaseId).request();
            HashMap statusById = new HashMap();
            for (UserSubject userSubject : userSubjects) {
                statusById.put(userSubject.getId(), userSubject.getStatus());
            }
            statuses = new Boolean[subjects.size()];
            for (int i = 0; i < subjects.size(); ++i) {
                statuses[i] = Boolean.valueOf(false);
                // A subject is on only when the user list has its id with STATUS_ON; absent ids
                // stay false. Example: subject ids 1, 2, 3 with statuses {2: ON} give [false,
                // true, false].
                if (statusById.containsKey(Integer.valueOf(((Subject) subjects.get(i)).getId())) &&
                        ((Integer) statusById.get(Integer.valueOf(((Subject) subjects.get(i)).getId()))).intValue() == UserSubject.STATUS_ON) {
                    statuses[i] = true;
                }
            }
            // Saving the defaults also refreshes the question manager through saveSubjectStatuses.
            saveSubjectStatuses(statuses, phaseId);
        }
        return statuses;
    }

    public static void saveSubjectStatuses(Boolean[] statuses, int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String json = JsonParser.toJson((Object) statuses);
        String key = UniPrefStore.joinKey(LockScreenPrefs.subjectSelectedKey, String.valueOf(phaseId));
        UniPrefStore.getInstance().getSharedPrefs().edit(prefs.getUserId()).putString(key, json).commit();
        // Refreshing the manager makes a changed selection take effect.
        LockScreenQuestionManager.getInstance().refresh(true);
    }

    public static String getQuestionsJson(int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String key = UniPrefStore.joinKey(LockScreenPrefs.questionsKey, String.valueOf(phaseId));
        // Returns null when no questions have been saved for this phase.
        return UniPrefStore.getInstance().getSharedPrefs().getString(prefs.getUserId(), key, null);
    }

    // Stores the fetched questions and the time of this sync
    private static void saveQuestionsJson(String questionsJson, int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String questionsPrefKey = UniPrefStore.joinKey(LockScreenPrefs.questionsKey, String.valueOf(phaseId));
        UniPrefStore.getInstance().getSharedPrefs().edit(prefs.getUserId()).putString(questionsPrefKey, questionsJson).commit();
        long now = System.currentTimeMillis();
        LockScreenPrefs timePrefs = LockScreenPrefs.getInstance();
        String timeKey = UniPrefStore.joinKey(LockScreenPrefs.syncTimeKey, String.valueOf(phaseId));
        UniPrefStore.getInstance().getSharedPrefs().edit(timePrefs.getUserId()).putLong(timeKey, now).commit();
    }

    public static long getTimestamp(int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String key = UniPrefStore.joinKey(LockScreenPrefs.syncTimeKey, String.valueOf(phaseId));
        return UniPrefStore.getInstance().getSharedPrefs().getLong(prefs.getUserId(), key);
    }

    public static String getLockScreenInfo(int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String key = UniPrefStore.joinKey(LockScreenPrefs.showedQuestionIdsKey, String.valueOf(phaseId));
        return UniPrefStore.getInstance().getSharedPrefs().getString(prefs.getUserId(), key, null);
    }

    public static void saveLockScreenInfo(String info, int phaseId) {
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String key = UniPrefStore.joinKey(LockScreenPrefs.showedQuestionIdsKey, String.valueOf(phaseId));
        UniPrefStore.getInstance().getSharedPrefs().edit(prefs.getUserId()).putString(key, info).commit();
    }

    public static void saveSolution(QuestionWithSolution solution) {
        // Keeps the records newest first, with one entry per question id. An older entry with the
        // same id is dropped and the new solution goes to the front. Example: records with ids [7,
        // 3, 5] plus a solution with id 3 become [3, 7, 5].
        List<QuestionWithSolution> records = LockScreenPrefs.getInstance().getRecords();
        records = records == null ? new ArrayList<>() : records;
        List<QuestionWithSolution> result = new ArrayList<>();
        for (QuestionWithSolution record : records) {
            if (record.getId() != solution.getId()) {
                result.add(record);
            }
        }
        result.add(0, solution);
        // Trimming keeps the first MAX_CACHED_SOLUTIONS entries. With 50 records already stored,
        // saving a new id drops the last one.
        if (result.size() > MAX_CACHED_SOLUTIONS) {
            result = result.subList(0, MAX_CACHED_SOLUTIONS);
        }
        LockScreenPrefs prefs = LockScreenPrefs.getInstance();
        String recordKey = LockScreenPrefs.recordKey;
        // The anonymous TypeToken subclass carries the generic list type to the serializer.
        String recordsJson = JsonParser.toJson(result, new TypeToken<List<QuestionWithSolution>>() {
        });
        UniPrefStore.getInstance().getSharedPrefs().edit(prefs.getUserId()).putString(recordKey, recordsJson).commit();
    }

    public static List<QuestionWithSolution> getSolutions() {
        return LockScreenPrefs.getInstance().getRecords();
    }

    private static boolean isSafeText(String text) {
        // Rejects null text, text of 300 characters or more, and any text containing the [img or
        // [tex markers.
        if ((text != null) && (!text.contains("[img")) && (!text.contains("[tex")) && (text.length() < 300)) {
            return true;
        }
        return false;
    }

    public static void showIfEligible(int subjectId, QuestionWithSolution solution) {
        boolean shouldShow = false;
        boolean isEligible = false;
        // Eligible only with a non-zero id, type 1, no material, content passing isSafeText, at
        // least one accessory, every accessory of an option kind, and every option text passing
        // isSafeText.
        if ((solution.getId() != 0) && (solution.getType() == 1) && (solution.getMaterial() == null) && (isSafeText(solution.getContent()))) {
            Accessory[] accessories = AccessoryUtils.getAccessories(solution);
            if (!ArrayUtils.isEmpty(accessories)) {
                isEligible = true;
                // The label lets an unsafe option text end both loops at once. A non-option
                // accessory ends the outer loop with a plain break.
                checkAccessories:
                for (Accessory accessory : accessories) {
                    String[] optionTexts;
                    if ((accessory instanceof OptionAccessory)) {
                        optionTexts = ((OptionAccessory) accessory).getOptions();
                    } else if ((accessory instanceof RichOptionAccessory)) {
                        optionTexts = ((RichOptionAccessory) accessory).getOptions();
                    } else {
                        isEligible = false;
                        break;
                    }
                    for (String optionText : optionTexts) {
                        if (!isSafeText(optionText)) {
                            isEligible = false;
                            break checkAccessories;
                        }
                    }
                }
            }
        }
        if ((isEligible) && (isLockScreenEnabled())) {
            List<Subject> subjects = SubjectLogic.getInstance().getSubjectsByPhase(UserLogic.getInstance().getUserInfo().getPhaseId());
            Boolean[] statuses = getSubjectStatuses(UserLogic.getInstance().getUserInfo().getPhaseId());
            // When the lengths differ, the stored statuses no longer line up with the subjects, so
            // the question is shown whatever its subject.
            if (statuses.length != subjects.size()) {
                shouldShow = true;
            } else {
                // If subjectId is not in the list, shouldShow stays false and nothing is queued.
                for (int j = 0; ; ++j) {
                    if (j >= subjects.size()) {
                        break;
                    }
                    if (subjects.get(j).getId() == subjectId) {
                        shouldShow = statuses[j].booleanValue();
                        break;
                    }
                }
            }
            if (shouldShow) {
                LockScreenQuestionManager.getInstance().enqueueQuestion(solution);
            }
        }
    }

    public static void clearCache() {
        LockScreenQuestionManager.getInstance().invalidate();
    }

    @SuppressLint("NewApi")
    public static void refreshFromServer(boolean force) {
        if ((force) || (isLockScreenEnabled())) {
            // The save key uses getPhaseId2(), captured before the task starts. The request itself
            // uses getUserInfo().getPhaseId().
            final int phaseId = UserLogic.getInstance().getPhaseId2();
            AsyncTask<Void, Void, Boolean> task = new AsyncTask() {
                // Filled on the worker thread by loadSolutions and read on the main thread in
                // onPostExecute.
                Map<Integer, QuestionWithSolution[]> solutionsByIndex = new HashMap<>();

                @Override
                protected final Object doInBackground(Object[] params) {
                    return loadSolutions();
                }

                @Override
                protected final void onPostExecute(Object resultObject) {
                    Boolean loaded = (Boolean) resultObject;
                    super.onPostExecute(loaded);
                    // Nothing is saved if loading failed or the user logged out while the task
                    // ran.
                    if ((UserLogic.getInstance().isLoggedIn()) && (loaded)) {
                        saveQuestionsJson(JsonParser.toJson(solutionsByIndex, new TypeToken<Map<Integer, QuestionWithSolution[]>>() {
                        }), phaseId);
                        LockScreenQuestionManager.getInstance().refresh(true);
                    }
                }

                private Boolean loadSolutions() {
                    boolean success = true;
                    try {
                        UserLogic userLogic = UserLogic.getInstance();
                        if (!userLogic.isLoggedIn() || !NetworkUtils.isNetworkAvailable()) {
                            success = false;
                        } else {
                            Map<Integer, List<Integer>> questionIds = (Map<Integer, List<Integer>>) new LockScreenQuestionIdsApi(UserLogic.getInstance().getUserInfo().getPhaseId()).execute(null, false);
                            // The keys are copied once, so the grouping below walks them in the
                            // same order the ids were concatenated.
                            Integer[] phaseList = questionIds.keySet().toArray(new Integer[0]);
                            List<Integer> ids = new ArrayList<>();
                            for (Integer integer : phaseList) {
                                ids.addAll(questionIds.get(integer));
                            }
                            ListSolutionApi listSolutionApi = new ListSolutionApi(ids) {
                            };
                            ApiResult apiResult = new SyncRequest(listSolutionApi, false).execute(null);
                            if (!apiResult.success) {
                                FrogTracker.getInstance().logEventDeferrable("LockScreen", "getFromServerException", false);
                                success = false;
                            } else {
                                QuestionWithSolution[] solutions = (QuestionWithSolution[]) apiResult.result;
                                if (ArrayUtils.isEmpty(solutions)) {
                                    FrogTracker.getInstance().logEventDeferrable("LockScreen", "solutionsEmpty", false);
                                    success = false;
                                } else {
                                    // Every returned solution is also saved to the sync status
                                    // table before grouping.
                                    TableRegistry.getSyncStatusTable().saveAll(solutions);
                                    int j = 0;
                                    // Split the solutions back into the groups returned per key
                                    for (Integer key : phaseList) {
                                        // Example: key A with 2 ids and key B with 3 ids get
                                        // solutions [0, 2) and [2, 5). If fewer solutions come
                                        // back than ids, copyOfRange pads the later groups with
                                        // nulls.
                                        int solutionCount = questionIds.get(key).size();
                                        solutionsByIndex.put(key, Arrays.copyOfRange(solutions, j, j + solutionCount));
                                        j += solutionCount;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception counts as failure, so onPostExecute saves nothing.
                        Logger.error("LockScreenLogic", "", e);
                        FrogTracker.getInstance().logEventDeferrable("LockScreen", "getFromServerException", false);
                        success = false;
                    }
                    return success;
                }
            };
            // executeOnExecutor is used only from Honeycomb on; older devices fall back to
            // execute.
            if (!BuildUtils.isPreHoneycomb()) {
                task.executeOnExecutor(executor, new Void[0]);
            } else {
                task.execute(new Void[0]);
            }
        }
    }
}
