package com.vallenix.android.s.question.addon;

import android.support.v4.app.Fragment;
import android.os.Bundle;

import com.vallenix.android.s.question.activity.base.QuestionIdBrowseActivity;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.ui.bar.SolutionBar;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.FragmentOwner;
import unnamed.FrogTracker;
import unnamed.QuestionMoreDialog;
import unnamed.QuestionSolutionFragment;
import unnamed.SolutionController;
import unnamed.SolutionPrefetcher2;
import unnamed.ViewController;
import unnamed.ViewId;

/**
 * Browses the solutions of the similar questions a link names ("question_ids", comma-joined) in
 * the giant solution layout: no user answers, bookmarks or comments, with collect, scratch paper
 * and the more dialog on the bar.
 */
public class SimilarGiantSolutionActivity extends QuestionIdBrowseActivity {
    @ViewId(R.id.solution_bar)
    SolutionBar solutionBar;

    private ViewController solutionBarDelegate = new ViewController() {
        @Override
        public void onReset() {
            onBackPressed();
        }

        @Override
        public void onPrev() {
        }

        @Override
        public void onNext() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage() + "/ScratchPaper", "open");
            showTipFragment();
        }

        @Override
        public void onIndexChange(int index) {
            if (viewPager.getAdapter() != null) {
                selectQuestion(index);
            }
        }

        @Override
        public void onToggle(boolean collected) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), collected ? "collect" : "nocollect");
            solutionBar.setCollected(collected);
            setCollected(collected);
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onSubmit() {
        }

        @Override
        public void onProgress(int offset) {
            int index = getCurrentIndex();
            controller.showDialog(QuestionMoreDialog.class, QuestionMoreDialog.createDefaultArgs(getCourseId(),
                    getQuestionId(index), index, -1, getFrogPage()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (solutionBar != null) {
            solutionBar.setDelegate(solutionBarDelegate);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.question_activity_giant_solution;
    }

    @Override
    public String getFrogPage() {
        return "SimilarQuestionsView";
    }

    @Override
    protected final List<Integer> getQuestionIds2() {
        return CollectionUtils.toList(CollectionUtils.splitToInts(getIntent().getStringExtra("question_ids"), ","));
    }

    @Override
    protected final SolutionPrefetcher2 createAdapter(List<Integer> questionIds, QuestionInfo[] questions) {
        SolutionPrefetcher2 adapter = super.createAdapter(questionIds, questions);
        adapter.loadUserMeta = false;
        return adapter;
    }

    @Override
    protected final Fragment createFragment(int index, boolean checked, SolutionController controller, long exerciseId) {
        return QuestionSolutionFragment.newInstance(index, checked, controller, exerciseId);
    }

    @Override
    protected final void bindFragment(Fragment fragment) {
        if (fragment instanceof QuestionSolutionFragment) {
            ((QuestionSolutionFragment) fragment).controller = ((FragmentOwner) fragment.getParentFragment()).controller;
        }
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        return null;
    }

    @Override
    protected final boolean isDefaultChecked() {
        return false;
    }

    @Override
    protected final boolean isAnswerVisible() {
        return false;
    }

    @Override
    protected final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected final boolean isCommentEnabled() {
        return false;
    }

    @Override
    protected final void refreshCollect() {
        updateUi();
    }

    @Override
    protected final void updateUi() {
        solutionBar.setCollected(isCollected());
    }
}
