/*
 * Read-only solution view for the single question given by the "question_id" extra. If
 * "exercise_id" is non-zero, getQuestionIds2() loads that exercise, and getUserAnswer() then takes
 * the answer from it. Otherwise the answer comes from the local user answer table for the current
 * user. The exercise is loaded when the question id list is requested, and getExerciseData()
 * builds its analysis lazily the first time it is used.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vallenix.android.s.question.activity.base.QuestionIdBrowseActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.UserAnswerTable;
import unnamed.TableRegistry;
import unnamed.CollectionUtils;
import unnamed.ExerciseRepository;
import unnamed.ExerciseData;
import unnamed.FragmentOwner;
import unnamed.Logger;
import unnamed.QuestionSolutionFragment;
import unnamed.SolutionController;
import unnamed.UserLogic;

public class CorrectionSolutionActivity extends QuestionIdBrowseActivity {
    private Exercise exercise;

    private int questionId;

    private long exerciseId;

    private ExerciseData exerciseAnalysis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 is the default and means the extra is missing.
        questionId = getIntent().getIntExtra("question_id", -1);
        // 0 means no exercise was given, so answers come from the table.
        exerciseId = getIntent().getLongExtra("exercise_id", 0L);

        // A missing "question_id" ends the screen right after super.onCreate.
        if (questionId == -1) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected final boolean isAnswerEditable() {
        return false;
    }

    @Override
    protected final List<Integer> getQuestionIds2() {
        // A failed load is logged and exercise stays null, so getUserAnswer falls back to the
        // table.
        if (exerciseId != 0) {
            try {
                exercise = ExerciseRepository.getInstance().getExercise(getContextCourseId(), exerciseId, false);
            } catch (Exception e) {
                Logger.logError(this, "", e);
            }
        }
        // Always a list of one element, so index 0 refers to questionId.
        return CollectionUtils.toList(new int[]{questionId});
    }

    @Override
    protected final void updateUi() {
    }

    protected final boolean isSubmitVisible() {
        return true;
    }

    @Override
    protected final void bindFragment(Fragment fragment) {
        // Hands the solution fragment the controller of its parent fragment. The cast expects that
        // parent to be a FragmentOwner.
        if (fragment instanceof QuestionSolutionFragment) {
            ((QuestionSolutionFragment) fragment).controller =
                    ((FragmentOwner) fragment.getParentFragment()).controller;
        }
    }

    // The correction screen has no collect button.
    @Override
    protected final void refreshCollect() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.question_activity_correction_solution;
    }

    /**
     * Builds and initialises the analysis once, then reuses it. The result is null while no
     * exercise has been loaded.
     */
    private ExerciseData getExerciseData() {
        if (exerciseAnalysis == null) {
            if (exercise != null) {
                exerciseAnalysis = new ExerciseData(exercise);
                exerciseAnalysis.init();
            } else {
                return null;
            }
        }
        return exerciseAnalysis;
    }

    @Override
    protected final Fragment createFragment(final int index, final boolean editable,
            SolutionController controller, long userId) {
        return QuestionSolutionFragment.newInstance(index, editable, controller, userId);
    }

    protected final int getPanelMode() {
        return 0;
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        int qId = getQuestionId(index);
        // With no exercise, the table lookup uses getUserIdOrZero().
        if (exercise == null) {
            UserAnswerTable userAnswerDao = TableRegistry.getUserAnswerTable();
            UserLogic.getInstance();
            return userAnswerDao.getUserAnswer(UserLogic.getUserIdOrZero(), qId);
        } else {
            // The scan keeps the last matching position and stays 0 if nothing matches. For
            // example, ids [5, 9, 7] and qId 9 give idIndex 1, so getUserAnswers().get(1) is
            // returned.
            int idIndex = 0;
            for (int i = 0; i < getExerciseData().getQuestionIds().size(); i++) {
                if (getExerciseData().getQuestionIds().get(i) == qId) {
                    idIndex = i;
                }
            }
            return exercise.getUserAnswers().get(idIndex);
        }
    }

    protected final void onAnswerChanged() {
    }

    protected final String getSource() {
        // If there is no solution for the current index, the source is null.
        QuestionWithSolution solution = getSolution(getCurrentIndex());
        return solution == null ? null : solution.getSource();
    }
}
