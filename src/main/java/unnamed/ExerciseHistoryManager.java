/*
 * Keeps the cached exercise history and per-question bookkeeping in step after an exercise is
 * submitted or incrementally updated. For a full submission, updateExerciseHistory copies report
 * figures into the exercise, passes the correct and wrong questions to the marked-question,
 * statistics and keypoint updates, and saves the answered questions' user answers to
 * QuestionCache. It then either starts a history refresh when nothing is cached, or moves the
 * exercise to the front of the cached list and caps it at 15 entries. The collect and note methods
 * send one question through the same marked-question and keypoint calls.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.vallenix.android.s.data.exercise.ExerciseInfo;
import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.api.question.IncrUpdateExerciseApi;
import com.vallenix.android.uni.data.exercise.AnswerReport;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ExerciseHistoryManager {
    public static void updateExerciseHistory(int courseId, ExerciseApi submitApi, Object submitResult) {
        ListExerciseHistoryApi listResult = new ListExerciseHistoryApi(courseId);
        List<ExerciseInfo> exerciseInfos = (List<ExerciseInfo>) listResult.getResult();
        Set<Integer> answeredQuestionIds = new HashSet<Integer>();
        boolean refresh = false;
        Exercise exercise = null;
        // Only these two api types supply an exercise. For any other type, exercise stays null and
        // answeredQuestionIds stays empty, so at most a refresh is started below.
        if (submitApi instanceof IncrUpdateExerciseApi) {
            exercise = ((IncrUpdateExerciseApi) submitApi).exercise;
            exercise.setStatus(0);
            refresh = ((IncrUpdateExerciseApi) submitApi).needsRefresh;
        } else if (submitApi instanceof ExerciseSubmitTask) {
            exercise = ((ExerciseSubmitTask) submitApi).exercise;
            refresh = ((ExerciseSubmitTask) submitApi).needsRefresh;
            // submitResult must be an ExerciseReport here, or this cast throws ClassCastException.
            ExerciseReport report = (ExerciseReport) submitResult;
            exercise.setCorrectCount(report.getCorrectCount());
            exercise.setUpdatedTime(report.getCreatedTime());
            // Updates marked questions, statistics and keypoints from the report.
            // collectAnsweredQuestionIds then saves those answers and returns their ids, so a
            // later refresh does not drop them.
            sortAnswersByReport(courseId, report);
            answeredQuestionIds = collectAnsweredQuestionIds(exercise, report);
        }

        // With no cached history there is nothing to edit in place. A full refresh starts only
        // when the course is the user's phase id, and the answered ids are passed so their freshly
        // saved answers are kept.
        if (exerciseInfos == null) {
            Logger.log("cache@local");
            int phaseId = UserLogic.getInstance().getPhaseId2();
            if (courseId == phaseId) {
                refreshExerciseList(null, answeredQuestionIds);
            }
            return;
        }

        // A cached list is rewritten only when the submitting api asked for a refresh.
        if (exercise == null || !refresh) {
            return;
        }

        Logger.log("cache@local");


        // Removing the first entry with the same id before inserting at index 0 keeps one entry
        // per exercise, most recent first.
        int index = -1;
        for (int i = 0; i < exerciseInfos.size(); i++) {
            if (exerciseInfos.get(i).getId() == exercise.getId()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            exerciseInfos.remove(index);
        }
        int phaseId = submitApi.getPhaseId();
        exerciseInfos.add(0, new ExerciseInfo(phaseId, exercise));
        // Example: 15 cached entries without this exercise become 16 after the insert, then are
        // cut back to the first 15, which drops the oldest at the end. If the exercise was already
        // present, the size stays 15.
        int maxHistory = 15;
        if (exerciseInfos.size() > maxHistory) {
            exerciseInfos = exerciseInfos.subList(0, maxHistory);
        }
        // Writes the edited list back as this course's cached result.
        listResult.setResult(exerciseInfos);
    }

    /**
     * Answers that are neither correct nor wrong are ignored. Both id lists go to
     * updateMarkedQuestions, with courseId as its first argument.
     */
    private static void sortAnswersByReport(int courseId, ExerciseReport report) {
        final List<Integer> correctQuestionIds = new LinkedList<Integer>();
        List<Integer> wrongQuestionIds = new LinkedList<Integer>();

        AnswerReport[] answers = report.getAnswers();
        for (AnswerReport answer : answers) {
            if (answer.isCorrect()) {
                correctQuestionIds.add(answer.getQuestionId());

            } else if (answer.isWrong()) {
                wrongQuestionIds.add(answer.getQuestionId());
            }
        }

        // Orders wrong ids by their remainder modulo 256, e.g. 513 (remainder 1) before 258
        // (remainder 2). Collections.sort is stable, so ids with equal remainders keep report
        // order.
        Collections.sort(wrongQuestionIds, new Comparator<Integer>() {
            @Override
            public final int compare(Integer id1, Integer id2) {
                Integer typeId1 = id1 % 256;
                Integer typeId2 = id2 % 256;
                return typeId1.compareTo(typeId2);
            }
        });

        updateMarkedQuestions(courseId, correctQuestionIds, wrongQuestionIds);
    }

    /**
     * Fetches the history again. When originalExercises is non-empty, each fetched exercise with
     * no original of the same id and status has the cached user answers of its questions dropped,
     * except ids in excludeQuestionIds. For example, original id 7 with status 0 against fetched
     * id 7 with status 1 counts as changed.
     */
    public static void refreshExerciseList(final List<ExerciseInfo> originalExercises,
                                            final Set<Integer> excludeQuestionIds) {
        new ListExerciseHistoryApi(0L) {
            @Override
            protected final void onSuccess(Object data) {
                List<ExerciseInfo> result = (List<ExerciseInfo>) data;
                // The parent's success handling runs before the comparison, and setResult stores
                // the fetched list at the end.
                super.onSuccess(data);
                if (!CollectionUtils.isEmpty(originalExercises)) {
                    for (ExerciseInfo exerciseInfo : result) {
                        boolean exists = false;
                        for (ExerciseInfo originalExercise : originalExercises) {
                            if (originalExercise.getId() == exerciseInfo.getId()
                                    && originalExercise.getStatus() == exerciseInfo.getStatus()) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            // Only exercises still held locally can have answers dropped; a
                            // missing one is skipped.
                            Exercise exercise = ExerciseRepository.getInstance()
                                    .getLocalExercise(exerciseInfo.getCourseId(), exerciseInfo.getId());
                            if (exercise != null) {
                                int[] questionIds = exercise.getSheet().getQuestionIds();
                                // Leave out the questions whose answers were just saved
                                if (!CollectionUtils.isEmpty(excludeQuestionIds)){
                                    List<Integer> questionIdsList = new LinkedList<Integer>();
                                    for (int questionId : questionIds) {
                                        if (!excludeQuestionIds.contains(questionId)) {
                                            questionIdsList.add(questionId);
                                        }
                                    }

                                    questionIds = new int[questionIdsList.size()];
                                    for (int i = 0; i < questionIdsList.size(); i++) {
                                        questionIds[i] = questionIdsList.get(i);
                                    }
                                }

                                QuestionCache.dropUserAnswers(questionIds);
                            }
                        }
                    }
                }
                setResult(result);
            }

            @Override
            public final List<ExerciseInfo> getDefaultList() {
                return null;
            }

            @Override
            public final Object getDefaultValue() {
                return null;
            }
        }.execute(null);
    }

    /**
     * Only correct or wrong answers count. Each one with a user answer in the exercise yields a
     * new UserAnswer, and all of them are saved to QuestionCache; their ids are returned. A
     * question with no user answer is neither saved nor returned.
     */
    private static Set<Integer> collectAnsweredQuestionIds(Exercise exercise, ExerciseReport report) {
        AnswerReport[] answers = report.getAnswers();
        List<UserAnswer> userAnswers = new ArrayList<UserAnswer>();
        for (AnswerReport answerReport : answers) {
            if (answerReport.isCorrect() || answerReport.isWrong()) {
                UserAnswer userAnswer = findUserAnswer(exercise, answerReport.getQuestionId());
                if (userAnswer != null) {
                    userAnswers.add(userAnswer);
                }
            }
        }

        QuestionCache.saveUserAnswers(userAnswers);
        Set<Integer> answeredQuestionIds = new HashSet<Integer>();
        for (UserAnswer userAnswer : userAnswers) {
            answeredQuestionIds.add(userAnswer.getQuestionId());
        }

        return answeredQuestionIds;
    }

    /**
     * Linear scan that returns a new UserAnswer built from the first match for the id, or null
     * when none matches.
     */
    private static UserAnswer findUserAnswer(Exercise exercise, int questionId) {
        for (UserAnswer userAnswer : exercise.getUserAnswers().values()) {
            if (userAnswer.getQuestionId() == questionId) {
                return new UserAnswer(userAnswer);
            }
        }
        return null;
    }

    /**
     * Loads both id lists from the sync status table and groups the questions by course, sharing
     * one course-to-subject map. After initForUser, each course with at least one loaded question
     * is handled once: statistics get total and correct counts, each wrong question goes to the
     * lock screen check, and marked questions and keypoints are updated, with empty lists passed
     * as null. Example: 3 correct and 2 wrong in one course add 5 answers, 3 of them correct.
     */
    private static void updateMarkedQuestions(int userId,
                                              List<Integer> correctQuestionIds,
                                              List<Integer> wrongQuestionIds) {
        QuestionWithSolution[] correctQuestions = TableRegistry.getSyncStatusTable().getByIds(correctQuestionIds);
        QuestionWithSolution[] wrongQuestions = TableRegistry.getSyncStatusTable().getByIds(wrongQuestionIds);

        SparseIntArray courseToSubjectMap = new SparseIntArray();

        SparseArray<List<QuestionWithSolution>> subject2Correct = new SparseArray<List<QuestionWithSolution>>();
        SparseArray<List<QuestionWithSolution>> subject2Wrong = new SparseArray<List<QuestionWithSolution>>();

        groupSolutionsByCourse(correctQuestions, courseToSubjectMap, subject2Correct);
        groupSolutionsByCourse(wrongQuestions, courseToSubjectMap, subject2Wrong);

        MarkedQuestionLogic.initForUser(userId);

        // SparseIntArray keys iterate in ascending order, so courses are handled by ascending
        // course id.
        for (int i = 0; i < courseToSubjectMap.size(); i++) {
            int courseId = courseToSubjectMap.keyAt(i);
            int subjectId = courseToSubjectMap.valueAt(i);

            MarkedQuestionLogic.initForCourse(userId, subjectId, 0);

            // Lists are keyed by course, so courses sharing a subject read only their own lists.
            List<QuestionWithSolution> correctQuestionList = subject2Correct.get(courseId);
            List<QuestionWithSolution> wrongQuestionList = subject2Wrong.get(courseId);

            int correctNumber = CollectionUtils.isEmpty(correctQuestionList) ? 0 : correctQuestionList.size();
            int wrongNumber = CollectionUtils.isEmpty(wrongQuestionList) ? 0 : wrongQuestionList.size();

            ExerciseStatistics.addAnswerCount(courseId, wrongNumber + correctNumber, correctNumber);

            if (!CollectionUtils.isEmpty(wrongQuestionList)) {
                for (QuestionWithSolution wrongQuestion : wrongQuestionList) {
                    LockScreenManager.showIfEligible(subjectId, wrongQuestion);
                }
            }

            MarkedQuestionLogic.updateQuestions(userId, subjectId,
                    CollectionUtils.isEmpty(wrongQuestionList) ?
                            null : wrongQuestionList.toArray(new QuestionWithSolution[0]),
                    CollectionUtils.isEmpty(correctQuestionList) ?
                            null : correctQuestionList.toArray(new QuestionWithSolution[0]),
                    0, MarkedQuestionBaseItem.FilterType.WRONG);
            KeypointCacheUtil.updateKeypointsForCourses(userId, subjectId,
                    CollectionUtils.isEmpty(wrongQuestionList) ?
                            null : wrongQuestionList.toArray(new QuestionWithSolution[0]),
                    CollectionUtils.isEmpty(correctQuestionList) ?
                            null : correctQuestionList.toArray(new QuestionWithSolution[0]));
        }
    }

    /**
     * Appends each non-null question to its course's list, creating the list on first use. Null
     * entries are skipped.
     */
    private static void groupSolutionsByCourse(
            QuestionWithSolution[] questions,
            SparseIntArray courseToSubjectMap,
            SparseArray<List<QuestionWithSolution>> subject2Corrects) {
        for (QuestionWithSolution question : questions) {
            if (question != null) {
                int courseId = question.getCourseId();

                // SparseIntArray.get returns 0 for a missing key, so 0 marks an unresolved course.
                // Each subject is looked up once and reused by both groupings.
                int subjectId = courseToSubjectMap.get(courseId);
                if (subjectId == 0) {
                    subjectId = SubjectLogic.getInstance().getSubjectByCourseId(courseId).getId();
                    courseToSubjectMap.put(courseId, subjectId);
                }

                List<QuestionWithSolution> correctList = subject2Corrects.get(courseId);
                if (correctList == null) {
                    correctList = new ArrayList<QuestionWithSolution>();
                    subject2Corrects.put(courseId, correctList);
                }
                correctList.add(question);
            }
        }
    }

    /**
     * Does nothing when the question is not in the sync status table. The subject comes from the
     * question's own course, while courseId is what goes to the marked-question and keypoint
     * calls, along with the collect flag.
     */
    public static void collectQuestion(int courseId, int questionId, boolean collect) {
        QuestionWithSolution question = TableRegistry.getSyncStatusTable().getById(questionId);
        if (question != null) {
            int subjectId = SubjectLogic.getInstance().getSubjectByCourseId(question.getCourseId()).getId();

            MarkedQuestionLogic.initForUser(courseId);
            MarkedQuestionLogic.initForCourse(courseId, subjectId, 0);
            MarkedQuestionLogic.addQuestion(courseId, subjectId, question, 0,
                    MarkedQuestionBaseItem.FilterType.COLLECT, collect);
            KeypointCacheUtil.updateQuestionKeypoints(courseId, subjectId, question, collect);
        }
    }

    /**
     * Only Note instances are handled; any other object, including null, is ignored. Works like
     * collectQuestion, but passes the note's id and the NOTE filter type.
     */
    public static void markNoteQuestion(int courseId, Object note, boolean mark) {
        if (note instanceof Note) {
            Note n = (Note) note;
            QuestionWithSolution question = TableRegistry.getSyncStatusTable().getById(n.getQuestionId());
            if (question != null) {
                int subjectId = SubjectLogic.getInstance().getSubjectByCourseId(question.getCourseId()).getId();

                MarkedQuestionLogic.initForUser(courseId);
                MarkedQuestionLogic.initForCourse(courseId, subjectId, 0);
                MarkedQuestionLogic.addQuestion(courseId, subjectId, question, n.getId(),
                        MarkedQuestionBaseItem.FilterType.NOTE, mark);
                KeypointCacheUtil.updateQuestionKeypoints(courseId, subjectId, question, mark);
            }
        }
    }
}
