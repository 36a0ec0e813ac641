/*
 * Loads question data for the exercise screens by reading local tables obtained from TableRegistry
 * and, where rows are missing, calling the remote list APIs. Question infos, metas, user answers,
 * texts and evaluations are each stored as JSON rows, and fetched results are written back with
 * replaceRow inside a beginTransaction2/endTransaction2 pair. Meta and answer rows are keyed by
 * the user id from getUserIdOrZero plus the question id, so each user's rows are kept apart.
 * sortByMaterial regroups an info array so that questions sharing a material id sit together in
 * material-index order.
 */
package unnamed;

import com.vallenix.android.uni.api.question.solution.ListQuestionMetaApi;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.vallenix.android.s.data.question.Evaluation;
import com.vallenix.android.s.data.question.Text;
import com.vallenix.android.uni.api.question.solution.ListQuestionInfoApi;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionCache {

    /**
     * Removes duplicate ids while keeping first-seen order, e.g. [5, 7, 5] becomes [5, 7]. It
     * reads that deduplicated list from the local table and fills the gaps from the network. The
     * caller's original list and the deduplicated list are then both handed to alignDataStatic
     * with the results.
     */
    public static QuestionInfo[] fetchQuestionInfos(List<Integer> list) {
        Set<Integer> set = new HashSet();
        List<Integer> array = new ArrayList();
        for (Integer i : list) {
            if (!set.contains(i)) {
                array.add(i);
                set.add(i);
            }
        }
        QuestionInfo[] questionInfoArr = TableRegistry.getQuestionInfoTable().getQuestionInfos(array);
        List<Integer> missingIds = new ArrayList();
        // Null slot i is mapped back to array.get(i). This assumes getQuestionInfos returns one
        // slot per id of array, in the same order.
        for (int i = 0; i < questionInfoArr.length; i++) {
            if (questionInfoArr[i] == null) {
                missingIds.add(array.get(i));
            }
        }
        // Fills questionInfoArr in place, so the return value is not needed here.
        fillMissingFromNetwork(missingIds, questionInfoArr);
        return BasePrefetcher.alignDataStatic(list, array, questionInfoArr, QuestionInfo.class);
    }

    /**
     * Does nothing when ids is empty or the remote call gives no infos. Otherwise the remote
     * results fill the null slots by position, in order: results [A, null, C, null] with remote
     * [B, D] become [A, B, C, D].
     */
    private static QuestionInfo[] fillMissingFromNetwork(List<Integer> ids, QuestionInfo[] results) {
        if (!CollectionUtils.isEmpty(ids)) {
            QuestionInfo[] dbInfos = fetchQuestionInfosRemote(ids);
            if (!ArrayUtils.isEmpty(dbInfos)) {
                int j = 0;
                for (int i = 0; i < results.length; i++) {
                    if (results[i] == null) {
                        results[i] = dbInfos[j];
                        j++;
                    }
                }
            }
        }
        return results;
    }

    @Deprecated
    public static QuestionInfo[] loadQuestionInfosByIds(int[] questionIds) {
        QuestionInfo[] questionInfoArr;
        QuestionInfoTable questionInfoTable = TableRegistry.getQuestionInfoTable();
        if (ArrayUtils.isEmpty(questionIds)) {
            questionInfoArr = new QuestionInfo[0];
        } else {
            List<QuestionInfo> array = questionInfoTable.queryList("SELECT json FROM table_question_info WHERE id IN " + IdListFormatter.format(questionIds), new QuestionInfoMapper(), new Object[0]);
            questionInfoArr = new QuestionInfo[questionIds.length];
            ListArrayFiller.fill(array, questionIds, questionInfoArr, new QuestionInfoIdExtractor(questionInfoTable));
        }
        return questionInfoArr;
    }

    /**
     * Reads only the local table; unlike fetchQuestionInfos it makes no network call for missing
     * ids.
     */
    public static QuestionInfo[] loadCachedQuestionInfos(List<Integer> questionIds) {
        QuestionInfoTable questionInfoTable = TableRegistry.getQuestionInfoTable();
        return questionInfoTable.getQuestionInfos(questionIds);
    }

    /**
     * Returns null when the API gives an empty result or throws, because questionInfoArr is never
     * reassigned; the exception is only logged. On success the infos are returned at once while an
     * AsyncTask writes them to the table.
     */
    private static QuestionInfo[] fetchQuestionInfosRemote(List<Integer> questionIds) {
        QuestionInfo[] questionInfoArr = null;
        try {
            List<QuestionInfo> result = (List<QuestionInfo>) new ListQuestionInfoApi(questionIds).execute((TaskRegistry) null);
            if (CollectionUtils.isEmpty(result)) {
                return null;
            }
            QuestionInfo[] infos = result.toArray(new QuestionInfo[0]);
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    QuestionInfoTable questionInfoTable = TableRegistry.getQuestionInfoTable();
                    questionInfoTable.beginTransaction2();
                    // Null entries are skipped because replaceRow needs each info's id and JSON.
                    for (QuestionInfo info : infos) {
                        if (info != null) {
                            questionInfoTable.replaceRow(Integer.valueOf(info.getQuestionId()), info.writeJson());
                        }
                    }
                    questionInfoTable.endTransaction2();
                    return null;
                }
            }.execute(new Void[0]);
            return infos;
        } catch (Exception e) {
            Logger.log(QuestionCache.class, "", e);
            return questionInfoArr;
        }
    }

    /**
     * Keeps questions without material (id 0) in place and moves every question of a material to
     * the slot of that material's first occurrence, sorted by material index. E.g. materials [0,
     * 9, 0, 9], where Q1 has index 2 and Q3 has index 1, become [Q0, Q3, Q1, Q2].
     */
    public static QuestionInfo[] sortByMaterial(QuestionInfo[] questionInfoArr) {
        int length = questionInfoArr.length;
        List<Integer> list = new LinkedList();
        SparseArray<int[]> sparseArray = new SparseArray();
        for (int i = 0; i < length; i++) {
            int materialId = questionInfoArr[i].getMaterialId();
            if (materialId == 0) {
                list.add(Integer.valueOf(i));
            } else {
                int[] group = sparseArray.get(materialId);
                // The first sighting of a material id reserves its output slot in list; later ones
                // only join the group.
                if (ArrayUtils.isEmpty(group)) {
                    list.add(Integer.valueOf(i));
                    sparseArray.put(materialId, new int[]{i});
                } else {
                    sparseArray.put(materialId, ArrayUtils.append(group, i));
                }
            }
        }
        // Each input index lands in exactly one group or in list, so count ends at the input
        // length and the output has no gaps.
        QuestionInfo[] questionInfoArr2 = new QuestionInfo[questionInfoArr.length];
        int count = 0;
        for (Integer intValue : list) {
            int materialId2 = questionInfoArr[intValue.intValue()].getMaterialId();
            if (materialId2 == 0) {
                questionInfoArr2[count] = questionInfoArr[intValue.intValue()];
                count++;
            } else {
                int[] group = sparseArray.get(materialId2);
                int groupSize = group.length;
                int i = 0;
                while (i < groupSize) {
                    questionInfoArr2[count] = questionInfoArr[group[i]];
                    i++;
                    count++;
                }
                // Sorts only the slice just written, [count - group size, count).
                if (group.length > 1) {
                    Arrays.sort(questionInfoArr2, count - group.length, count, new Comparator<QuestionInfo>() {
                        public int compare(QuestionInfo questionInfo, QuestionInfo questionInfo2) {
                            return questionInfo.getMaterialIndex() - questionInfo2.getMaterialIndex();
                        }
                    });
                }
            }
        }
        return questionInfoArr2;
    }

    /**
     * The ids come out in the same order as infos, so the list is parallel to the array;
     * getMaterialIds follows the same rule.
     */
    public static List<Integer> getQuestionIds(QuestionInfo[] infos) {
        List<Integer> ids = new ArrayList(infos.length);
        for (QuestionInfo info : infos) {
            ids.add(Integer.valueOf(info.getQuestionId()));
        }
        return ids;
    }

    public static List<Integer> getMaterialIds(QuestionInfo[] infos) {
        List<Integer> ids = new ArrayList(infos.length);
        for (QuestionInfo info : infos) {
            ids.add(Integer.valueOf(info.getMaterialId()));
        }
        return ids;
    }

    /**
     * Looks up the row matching both the current user id and question id i, parsed by
     * QuestionMetaReader.
     */
    public static QuestionMeta loadQuestionMeta(int i) {
        QuestionTable questionTable = TableRegistry.getQuestionTable();
        int userIdOrZero = UserLogic.getInstance().getUserIdOrZero();
        return (QuestionMeta) questionTable.queryOne(questionTable.selectColumnsWhere("json", QuestionTable.equalsClause("userId", "questionId")), new QuestionMetaReader(), Integer.valueOf(userIdOrZero), Integer.valueOf(i));
    }

    /**
     * Replaces each meta's row keyed by (user id, meta id) inside one transaction.
     */
    public static void saveQuestionMetas(List<QuestionMeta> metas) {
        QuestionTable questionTable = TableRegistry.getQuestionTable();
        int userIdOrZero = UserLogic.getInstance().getUserIdOrZero();
        questionTable.beginTransaction2();
        for (QuestionMeta meta : metas) {
            questionTable.replaceRow(Integer.valueOf(userIdOrZero), Integer.valueOf(meta.getId()), meta.writeJson());
        }
        questionTable.endTransaction2();
    }

    /**
     * Does nothing for an empty list. Otherwise it calls the meta API on a background thread. On
     * success it saves the metas and then broadcasts "update.question.meta", so receivers read
     * rows that are already stored; failures are only logged.
     */
    public static void updateQuestionMetaAsync(final List<Integer> list, final ContextPresenter presenter) {
        if (!CollectionUtils.isEmpty(list)) {
            new AsyncTask<Void, Void, Void>() {

                protected Void doInBackground(Void... voids) {
                    try {
                        new ListQuestionMetaApi(list) {
                            protected void onSuccess(Object result) {
                                saveQuestionMetas((List) result);
                                presenter.sendBroadcastWithExtras("update.question.meta", null);
                            }
                        }.execute(null, false);
                    } catch (Exception e) {
                        Logger.log(QuestionCache.class, "", e);
                    }
                    return null;
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Empty input gives an empty array. Otherwise the current user's answer rows for the ids are
     * placed into an array ordered like questionIds.
     */
    public static UserAnswer[] loadUserAnswers(List<Integer> questionIds) {
        UserAnswer[] userAnswerArr;
        UserAnswerTable userAnswerTable = TableRegistry.getUserAnswerTable();
        int userIdOrZero = UserLogic.getInstance().getUserIdOrZero();
        if (CollectionUtils.isEmpty(questionIds)) {
            userAnswerArr = new UserAnswer[0];
        } else {
            List<UserAnswer> answers = userAnswerTable.queryList(userAnswerTable.selectColumnsWhere("json", UserAnswerTable.equalsClause("userId")) + " AND questionId IN " + IdListFormatter.format(questionIds), new UserAnswerMapper((byte) 0), Integer.valueOf(userIdOrZero));
            userAnswerArr = new UserAnswer[questionIds.size()];
            ListArrayFiller.fill(answers, questionIds, userAnswerArr, new UserAnswerIdExtractor(userAnswerTable));
        }
        return userAnswerArr;
    }

    /**
     * Returns what execute gives back; onSuccess also stores the answers through saveUserAnswers
     * after the parent handler has run.
     */
    public static List<UserAnswer> fetchUserAnswers(List<Integer> ids) {
        return (List<UserAnswer>) new UserAnswerListApi(ids) {
            protected void onSuccess(Object result) {
                List<UserAnswer> answers = (List) result;
                super.onSuccess(answers);
                saveUserAnswers(answers);
            }
        }.execute((TaskRegistry) null);
    }

    /**
     * Runs only while a user is logged in. It removes null entries from the caller's list itself,
     * so every remaining answer has a question id for its (user id, question id) row.
     */
    public static void saveUserAnswers(List<UserAnswer> answers) {
        if (UserLogic.getInstance().isLoggedIn()) {
            Iterator<UserAnswer> iterator = answers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            IdExtractor ids = new IdExtractor() {
                public int extract(Object item) {
                    return ((UserAnswer) item).getQuestionId();
                }
            };
            int[] qIds;
            if (CollectionUtils.isEmpty(answers)) {
                qIds = new int[0];
            } else {
                qIds = new int[answers.size()];
                for (int i = 0; i < answers.size(); i++) {
                    Object answer = answers.get(i);
                    if (answer != null) {
                        qIds[i] = ids.extract(answer);
                    }
                }
            }
            String.format("saveUserAnswer: %s", new Object[]{Arrays.toString(qIds)});
            Logger.log("cache");
            UserAnswerTable userAnswerTable = TableRegistry.getUserAnswerTable();
            int userIdOrZero = UserLogic.getInstance().getUserIdOrZero();
            userAnswerTable.beginTransaction2();
            // All answers are replaced inside one transaction.
            for (UserAnswer answer : answers) {
                userAnswerTable.replaceRow(Integer.valueOf(userIdOrZero), Integer.valueOf(answer.getQuestionId()), answer.writeJson());
            }
            userAnswerTable.endTransaction2();
        }
    }

    /**
     * Runs only while logged in and deletes only the current user's rows whose questionId is in
     * qIds.
     */
    public static void dropUserAnswers(int[] qIds) {
        if (UserLogic.getInstance().isLoggedIn()) {
            String.format("dropUserAnswers: %s", new Object[]{Arrays.toString(qIds)});
            Logger.log("cache");
            UserAnswerTable userAnswerTable = TableRegistry.getUserAnswerTable();
            int userIdOrZero = UserLogic.getInstance().getUserIdOrZero();
            String where = userAnswerTable.deleteWhere(UserAnswerTable.equalsClause("userId")) + " AND questionId IN " + IdListFormatter.format(qIds);
            userAnswerTable.execArgs(where, Integer.valueOf(userIdOrZero));
        }
    }

    /**
     * Null texts and texts in init status are not written; others are saved under their text id.
     */
    public static void saveText(Text question) {
        if (question != null && !question.isInitStatus()) {
            TableRegistry.getTextTable().save(question.getTextId(), question);
        }
    }

    public static Text loadText(long textId) {
        TextTable textTable = TableRegistry.getTextTable();
        return (Text) textTable.queryOne(textTable.selectColumnsWhere("json", TextTable.equalsClause("id")), new TextRowReader(), Long.valueOf(textId));
    }

    /**
     * Returns true when textIds is empty, when every non-zero id is already stored, or when the
     * API returned a non-empty map that was saved. It returns false when the map is empty or the
     * call throws. E.g. ids [3, 0, 8] with 3 stored fetch only [8].
     */
    public static boolean ensureTextsCached(List<Long> textIds) {
        boolean cached = false;
        if (CollectionUtils.isEmpty(textIds)) {
            cached = true;
        } else {
            TextTable textTable = TableRegistry.getTextTable();
            Text[] texts;
            if (CollectionUtils.isEmpty(textIds)) {
                texts = null;
            } else {
                List<Text> array = textTable.queryList(textTable.selectAll("json") + " WHERE id IN " + IdListFormatter.format(textIds), new TextRowReader(), new Object[0]);
                Text[] textArr = new Text[textIds.size()];
                ListArrayFiller.fill(array, textIds, textArr, new TextIdExtractor(textTable));
                texts = textArr;
            }
            List<Long> textIds2 = new ArrayList();
            for (int i = 0; i < texts.length; i++) {
                // texts is ordered like textIds, so slot i is checked against id i; id 0 is never
                // fetched.
                if (texts[i] == null && textIds.get(i) != 0) {
                    textIds2.add(textIds.get(i));
                }
            }
            if (CollectionUtils.isEmpty(textIds2)) {
                cached = true;
            } else {
                // GetTextApi takes a primitive long array, so the boxed ids are converted first.
                long[] ids = ArrayUtils.toLongArray(textIds2.toArray(new Long[0]));
                try {
                    Map<Long, Text> result = (Map) new GetTextApi(ids) {
                    }.execute((TaskRegistry) null);
                    if (!CollectionUtils.isEmpty((Map) result)) {
                        TableRegistry.getTextTable().saveAll(result);
                        cached = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return cached;
    }

    public static Evaluation loadEvaluation(long evaluationId) {
        EvaluationTable evaluationTable = TableRegistry.getEvaluationTable();
        return (Evaluation) evaluationTable.queryOne(evaluationTable.selectColumnsWhere("json", EvaluationTable.equalsClause("id")), new EvaluationReader(), Long.valueOf(evaluationId));
    }

    /**
     * Unlike the other batch loaders, an empty id list gives null here, not an empty array.
     */
    public static Evaluation[] loadEvaluations(List<Long> evaluationIds) {
        Evaluation[] evaluationArr;
        EvaluationTable evaluationTable = TableRegistry.getEvaluationTable();
        if (CollectionUtils.isEmpty(evaluationIds)) {
            evaluationArr = null;
        } else {
            List<Evaluation> array = evaluationTable.queryList(evaluationTable.selectAll("json") + " WHERE id IN " + IdListFormatter.format(evaluationIds), new EvaluationReader(), new Object[0]);
            evaluationArr = new Evaluation[evaluationIds.size()];
            ListArrayFiller.fill(array, evaluationIds, evaluationArr, new EvaluationIdExtractor(evaluationTable));
        }
        return evaluationArr;
    }

    /**
     * Does not return the evaluations; they are only persisted in onSuccess, each keyed by its map
     * key, inside one transaction.
     */
    public static void fetchEvaluationsAsync(List<Long> evaluationIds) {
        new GetEvaluationApi(evaluationIds) {
            protected void onSuccess(Object result) {
                Map<Long, Evaluation> map = (Map) result;
                super.onSuccess(map);
                EvaluationTable evaluationTable = TableRegistry.getEvaluationTable();
                evaluationTable.beginTransaction2();
                for (Map.Entry<Long, Evaluation> entry : map.entrySet()) {
                    if (entry != null) {
                        long longValue = entry.getKey().longValue();
                        evaluationTable.replaceRow(Long.valueOf(longValue), entry.getValue().writeJson());
                    }
                }
                evaluationTable.endTransaction2();
            }
        }.execute((TaskRegistry) null);
    }
}
