/*
 * Shows the questions arrayIndex..endIndex, which share one passage. A RangeFragmentPagerAdapter
 * creates an option page per question through pageFactory, and each page talks back only through
 * optionDataSource, which mostly forwards answers, choice exclusions and state queries to the
 * QuestionPageHost. Pager and passage are kept in step: selecting a page highlights its numbered
 * slot and reports the question as viewed, and tapping a slot scrolls the pager there.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.MaterialWrapper;

import java.util.Set;

/**
 * A cloze passage: the shared material with its numbered slots above a pager of option panels,
 * one ClozeOptionFragment per question of arrayIndex..endIndex. Answers go to the host.
 */
public final class ClozeQuestionFragment extends QuestionPagerFragment {
    public QuestionPageHost host;

    /**
     * Interface the option pages call; it forwards to host or reads this fragment's passage,
     * container and pager state.
     */
    public final ClozeOptionHost optionDataSource = new ClozeOptionHost() {
        @Override
        public boolean isTwoOptionInOneLine() {
            QuestionWithSolution question = getCurrentQuestion();
            return question != null && OptionGroupView.canShowTwoOptionsInOneLine(question);
        }

        @Override
        public void saveAnswer(int questionIndex, Answer answer) {
            // A chosen option moves on to the next slot; the last one hands auto-advance to the host.
            if (questionIndex == endIndex) {
                host.saveAnswer(questionIndex, answer, true);
            } else {
                // Pager pages count from the start of the range, e.g. arrayIndex 10 and question
                // 12 scroll to page 12 − 10 + 1 = 3.
                scrollToIndex(questionIndex - arrayIndex + 1);
                host.saveAnswer(questionIndex, answer, false);
            }
        }

        @Override
        public void saveChoices(int questionIndex, Set<Integer> indices) {
            host.setBlankIndices(questionIndex, indices);
        }

        @Override
        public void addChoice(int questionIndex, int choiceIndex) {
            host.addAutoExcludedChoice(questionIndex, choiceIndex);
        }

        @Override
        public void removeChoice(int questionIndex, int choiceIndex) {
            host.removeAutoExcludedChoice(questionIndex, choiceIndex);
        }

        @Override
        public void clearAnswer(int questionIndex) {
            host.rebuildAutoExcludedChoices(questionIndex);
        }

        @Override
        public void setSubmitState(boolean enabled) {
            host.setSubmitEnabled(enabled);
        }

        @Override
        public int getPagerScrollState() {
            // While the host's pager is idle (state 0), the inner pager's last state is reported
            // instead, so pages see scrolling in either pager.
            return host.getPagerScrollState() == 0 ? pendingScroll : host.getPagerScrollState();
        }

        @Override
        public int getSheetIndex() {
            return host.getCurrentIndex();
        }

        @Override
        public void setIndex(int index) {
            host.setCurrentIndex(index);
        }

        @Override
        public int getExerciseId() {
            return host.getCount();
        }

        @Override
        public QuestionWithSolution getQuestion(int index) {
            return host.getSolution(index);
        }

        @Override
        public void markViewed(int questionIndex) {
            host.onQuestionViewed(questionIndex);
        }

        @Override
        public ExerciseData getExerciseData() {
            return host.getBlankData();
        }

        @Override
        public boolean isMarked(int questionIndex) {
            return host.isAnswered(questionIndex);
        }

        @Override
        public void onDataChanged() {
            checkMaterialPanel();
        }

        @Override
        public MaterialWrapper getMaterial() {
            return materialWrapper;
        }

        @Override
        public int getSheetIndex2() {
            return container.getHeight();
        }

        @Override
        public boolean isEditable() {
            // Pages are editable only until the host reports completion.
            return !host.isCompleted();
        }

        @Override
        public boolean hasMaterial() {
            return materialWrapper != null;
        }

        @Override
        public Comment getComment(int index) {
            return null;
        }

        @Override
        public ActivityResult getActivityResult() {
            return host.getAnswerState();
        }

        @Override
        public void refreshPanel() {
            host.refresh();
        }
    };

    private final FragmentFactory pageFactory = new FragmentFactory() {
        @Override
        public android.support.v4.app.Fragment createFragment(int index, boolean b, long exerciseId) {
            // The boolean argument is not used; every page shares the one optionDataSource.
            return ClozeOptionFragment.newInstance(index, exerciseId, optionDataSource);
        }
    };

    /**
     * The range bounds and exercise id go into the arguments Bundle under "array_index",
     * "end_index" and "exercise_id"; the host is set directly on the instance.
     */
    public static ClozeQuestionFragment newInstance(int arrayIndex, int endIndex, long exerciseId,
            QuestionPageHost host) {
        ClozeQuestionFragment fragment = new ClozeQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("array_index", arrayIndex);
        args.putInt("end_index", endIndex);
        args.putLong("exercise_id", exerciseId);
        fragment.setArguments(args);
        fragment.host = host;
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The passage wrapper belongs to the destroyed view, so it is dropped; markSlot and the
        // media hooks do nothing while it is null.
        materialWrapper = null;
    }

    @Override
    public void setupPager() {
        pagerAdapter = new RangeFragmentPagerAdapter(getChildFragmentManager(), arrayIndex, endIndex,
                pageFactory, exerciseId);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int j) {
            }

            @Override
            public void onPageSelected(int index) {
                // Pager positions start at 0, while onOptionPageSelected takes a question index,
                // so each position goes through toAbsolutePosition first.
                onOptionPageSelected(pagerAdapter.toAbsolutePosition(index));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The option page renders once the pager comes to rest.
                pendingScroll = state;
                // Only the idle state queues the play message, 100 ms later; dragging and settling
                // queue nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    handler.sendMessageDelayed(obtainPlayMessage(), 100);
                }
            }
        });
        scrollToIndex(pendingIndex);
        // ViewPager fires no onPageSelected for the page it starts on, so for a start at page 0
        // the selection and the play message are posted by hand.
        if (pendingIndex == 0) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    onOptionPageSelected(arrayIndex);
                    handler.sendMessage(obtainPlayMessage());
                }
            });
        }
    }

    private void onOptionPageSelected(final int questionIndex) {
        // Slots count from the start of the range, e.g. question 12 with arrayIndex 10 marks slot
        // 2.
        markSlot(questionIndex - arrayIndex);
        pager.post(new Runnable() {
            @Override
            public void run() {
                // A failure in the host is caught and reported so it does not escape the posted
                // runnable.
                try {
                    host.onQuestionViewed(questionIndex);
                } catch (Throwable t) {
                    Logger.report(this, "", t);
                }
            }
        });
    }

    /** Marks the passage slot of the option page on screen. */
    private void markSlot(int slot) {
        UniUbbView ubbView = materialWrapper == null ? null : materialWrapper.getUbbView();
        if (ubbView == null || ubbView.clozeViews == null) {
            return;
        }
        // Only the slot at the given index stays selected; an index outside the list leaves none
        // selected.
        for (int i = 0; i < ubbView.clozeViews.size(); i++) {
            ubbView.clozeViews.get(i).setSelected(i == slot);
        }
    }

    @Override
    public void onMaterialBound() {
        // A tap on a numbered slot of the passage turns to that question's options.
        UniUbbView ubbView = materialWrapper.getUbbView();
        if (ubbView == null || ubbView.clozeViews == null) {
            return;
        }
        for (int i = 0; i < ubbView.clozeViews.size(); i++) {
            final int slot = i;
            ubbView.clozeViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToIndex(slot);
                }
            });
        }
        // The slot of the current page is marked at once; with no pager yet, slot 0 is marked.
        markSlot(pager == null ? 0 : pager.getCurrentItem());
    }

    @Override
    protected int getPageHeight() {
        // The height the option page on screen needs below the passage.
        if (pagerAdapter == null || pager == null) {
            return 0;
        }
        // Gives 0 when the adapter, the pager, the page or its view is missing; the height is the
        // last measured one, so it can lag behind a pending layout.
        android.support.v4.app.Fragment fragment = pagerAdapter.getCurrentFragment(pager);
        return fragment == null || fragment.getView() == null ? 0 : fragment.getView().getMeasuredHeight();
    }

    @Override
    protected QuestionPagerHost getQuestionHost() {
        return host;
    }

    @Override
    public void onMediaResume() {
        // Needs both the passage and a media delegate; the player control is attached again from
        // the delegate's store on each resume.
        if (materialWrapper != null && mediaPanelDelegate != null) {
            materialWrapper.setMediaPlayerControl(mediaPanelDelegate.getStore());
        }
    }

    @Override
    public void onMediaPause() {
        if (materialWrapper != null) {
            materialWrapper.pauseAudio();
        }
    }

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public void onEmpty() {
    }
}
