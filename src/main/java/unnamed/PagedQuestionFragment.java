/*
 * Pages the questions from arrayIndex to endIndex. A single question whose host status is 0 is
 * shown as one child fragment with the pager hidden; any other range gets a ViewPager of
 * QuestionFragment pages built by pageFactory. Each page is given answerCallback, which forwards
 * answers, choices, viewed marks and data requests to the host and turns the pager after a plain
 * choice answer. A page change clears shared caches, saves the left page's blank answers and marks
 * the new question viewed, while a global-layout listener resizes the material as the keyboard
 * opens or closes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.MaterialWrapper;

import info.o2147.zfd903g.R;

import java.util.Set;

public final class PagedQuestionFragment
        extends QuestionPagerFragment implements LocatableFragment {
    public QuestionPageHost host;
    /**
     * Every child QuestionFragment made by pageFactory reaches the host through this object.
     */
    public ExerciseDataSource answerCallback = new ExerciseDataSource() {
        @Override
        public void saveAnswer(final int questionIndex,
                               final Answer answer) {
            // Only plain choice questions move on to the next page.
            boolean autoAdvance =
                    !QuestionTypes.isComposition(host.getSolution(questionIndex).getType()) &&
                            !QuestionTypes
                            .isImage(host.getSolution(questionIndex).getType())
                            && !QuestionTypes.isPhoto(host.getSolution(questionIndex).getType()) &&
                            !QuestionTypes.isEditor(host.getSolution(questionIndex).getType()) &&
                            QuestionTypes
                                    .isChoice(host.getSolution(questionIndex).getType());
            // On the page's last question the host gets autoAdvance and decides what follows;
            // otherwise the pager moves itself and the host is told not to advance. With
            // arrayIndex 10 and questionIndex 11, position is 2, the page of question 12.
            if (questionIndex == endIndex) {
                host.saveAnswer(questionIndex, answer, autoAdvance);
            } else {
                int position = questionIndex - arrayIndex + 1;
                // No scroll happens when the pager is already on that page.
                if (position != pager.getCurrentItem() && autoAdvance) {
                    scrollToIndex(position);
                }
                host.saveAnswer(questionIndex, answer, false);
            }
        }

        @Override
        public void saveChoices(final int questionIndex,
                                final Set<Integer> indices) {
            host.setBlankIndices(questionIndex, indices);
        }

        @Override
        public void addChoice(final int questionIndex,
                              final int choiceIndex) {
            host.addAutoExcludedChoice(questionIndex, choiceIndex);
        }

        @Override
        public void removeChoice(final int questionIndex,
                                 final int choiceIndex) {
            host.removeAutoExcludedChoice(questionIndex, choiceIndex);
        }

        @Override
        public void clearAnswer(final int questionIndex) {
            host.rebuildAutoExcludedChoices(questionIndex);
        }

        @Override
        public void setSubmitState(final boolean enabled) {
            host.setSubmitEnabled(enabled);
        }

        @Override
        public int getPagerScrollState() {
            // While the host reports state 0, the value comes from this pager's own last scroll
            // state, kept in pendingScroll.
            return host.getPagerScrollState() == 0 ? pendingScroll :
                    host.getPagerScrollState();
        }

        public void postEvent(final int eventType) {
            // The event message is delivered after 400 ms.
            handler.sendMessageDelayed(obtainEventMessage(eventType), 400);
        }

        @Override
        public int getSheetIndex() {
            return host.getCurrentIndex();
        }

        @Override
        public void setIndex(final int index) {
            host.setCurrentIndex(index);
        }

        @Override
        public int getExerciseId() {
            return host.getCount();
        }

        @Override
        public QuestionWithSolution getQuestion(final int index) {
            return host.getSolution(index);
        }

        @Override
        public void markViewed(final int questionIndex) {
            host.onQuestionViewed(questionIndex);
        }

        @Override
        public ExerciseData getExerciseData() {
            return host.getBlankData();
        }

        public boolean hasAnswers() {
            return host.hasAnswers();
        }

        @Override
        public boolean isMarked(final int questionIndex) {
            return host.isAnswered(questionIndex);
        }

        @Override
        public void onDataChanged() {
            PagedQuestionFragment.this.checkMaterialPanel();
        }

        @Override
        public MaterialWrapper getMaterial() {
            return materialWrapper;
        }

        @Override
        public int getSheetIndex2() {
            // Gives the pager container's height; the keyboard listener subtracts the blank
            // panel's height from it to size the material.
            return container.getHeight();
        }

        public boolean isCompleted() {
            return host.isCompleted();
        }

        // Answers can be changed until the exercise is submitted.
        @Override
        public boolean isEditable() {
            return !host.isCompleted();
        }

        @Override
        public boolean hasMaterial() {
            // Looks at the page's current question, not the one passed by index elsewhere.
            return getCurrentQuestion() != null && getCurrentQuestion().getMaterial() != null;
        }

        @Override
        public Comment getComment(final int index) {
            // These pages have no comment for any index.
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
    public Fragment currentFragment;
    int   currentIndex;
    /**
     * Each page is a QuestionFragment wired to answerCallback.
     */
    private FragmentFactory pageFactory  = new FragmentFactory() {
        @Override
        public Fragment createFragment(final int arrayIndex,
                                       final boolean hasMaterial,
                                       final long exerciseId) {
            return QuestionFragment
                    .newInstance(arrayIndex, hasMaterial, exerciseId, answerCallback);
        }
    };

    public static PagedQuestionFragment newInstance(final int arrayIndex,
                                                    final int endIndex,
                                                    final long exerciseId,
                                                    final QuestionPageHost host,
                                                    final AbstractStore panel) {
        PagedQuestionFragment fragment = new PagedQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("array_index", arrayIndex);
        args.putInt("end_index", endIndex);
        args.putLong("exercise_id", exerciseId);
        fragment.setArguments(args);
        fragment.host = host;
        fragment.setMediaPanelDelegate(panel);
        return fragment;
    }

    /**
     * A restored page opens on the saved question when it lies in this page's range.
     */
    public final void setLocateIndex(final int index) {
        Bundle args = getArguments();
        int start = args.getInt("array_index");
        // With start 10, end 14 and index 12, pendingIndex becomes 2, the pager position
        // setupPager scrolls to; an index outside the range leaves it unchanged.
        if (index >= start && index <= args.getInt("end_index")) {
            pendingIndex = index - start;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The material wrapper is dropped together with the view.
        materialWrapper = null;
    }

    @Override
    protected final void addLayoutListener() {
        super.addLayoutListener();
        final ViewTreeObserver observer =
                container.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same keyboard estimate as in MaterialBlankFragment: the root height minus the
                // container and the status bar.
                View rootView = container.getRootView();
                int height = rootView.getHeight() - (container.getHeight() +
                        DeviceConfig.statusBarHeight);
                boolean shown = KeyboardHelper.isKeyboardVisible(height);

                // The pager's current page is used when an adapter exists, otherwise the single
                // child fragment.
                Fragment temp = currentFragment;
                if (pagerAdapter != null && pager != null) {
                    temp = pagerAdapter.instantiateFragment(pager,
                            pager.getCurrentItem());
                }
                if (temp != null && temp instanceof QuestionFragment) {
                    QuestionFragment fragment = null;
                    fragment = (QuestionFragment) temp;
                    if (fragment.dataSource.getMaterial() != null) {
                        // When the keyboard closes the material is laid out again. When it opens
                        // the height is adjusted only if the page's getExerciseId() value equals
                        // its arrayIndex; a blank-filling page leaves room for its blank panel, so
                        // container 1200 and blank height 300 give 900, while other pages pass 0.
                        if (!shown && fragment.keyboardVisible) {
                            fragment.dataSource.getMaterial()
                                    .layoutMaterial(false, false);
                        } else if (shown && !fragment.keyboardVisible) {
                            if (fragment.dataSource.getExerciseId() ==
                                    fragment.arrayIndex) {
                                if (fragment.blankFilling != null) {
                                    int contentHeight2 =
                                            fragment.dataSource.getSheetIndex2() -
                                                    fragment.questionPanel
                                                    .getBlankHeight();
                                    fragment.dataSource.getMaterial()
                                            .adjustContentHeight(contentHeight2);
                                } else {
                                    fragment.dataSource.getMaterial()
                                            .adjustContentHeight(0);
                                }
                            }
                        }
                    }
                    // Only blank-filling pages track keyboardVisible; when the keyboard closes
                    // their question panel takes the focus back.
                    if (fragment.blankFilling != null) {
                        if (!shown && fragment.keyboardVisible) {
                            fragment.questionPanel.requestFocus();
                        }
                        fragment.keyboardVisible = shown;
                    }
                }
            }
        });
    }

    @Override
    public final void setupPager() {
        new StringBuilder("init(), arrayIndex: ").append(arrayIndex)
                .append(" endIndex: ").append(endIndex);
        Logger.log(this);
        // The single-child layout is used only when the range is one question and the host's
        // status for it is 0.
        if (arrayIndex == endIndex && host.getStatus(arrayIndex) == 0) {
            pager.setVisibility(View.GONE);
            if (currentFragment == null) {
                // Created once and kept in currentFragment, which the media and focus methods use.
                currentFragment =
                        pageFactory.createFragment(arrayIndex, true, exerciseId);
                if (mediaPanelDelegate != null) {
                    ((BaseQuestionFragment) currentFragment)
                            .setMediaPanelDelegate(mediaPanelDelegate);
                }
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container_pager, currentFragment).commit();
            }
            // The single question is marked viewed right away.
            scrollToPage(arrayIndex);
        } else {
            pagerAdapter =
                    new RangeFragmentPagerAdapter(getChildFragmentManager(),
                            arrayIndex, endIndex, pageFactory, exerciseId);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int i, final float v,
                                           final int j) {
                }

                @Override
                public void onPageSelected(final int index) {
                    onPageSelectedBody(index);
                    // Pager positions are relative to the page; toAbsolutePosition turns them into
                    // question indexes before the viewed mark.
                    scrollToPage(pagerAdapter.toAbsolutePosition(index));
                }

                @Override
                public void onPageScrollStateChanged(int index) {
                    // Kept for answerCallback.getPagerScrollState; when the pager settles, a play
                    // message goes out after 100 ms.
                    pendingScroll = index;
                    if (index == ViewPager.SCROLL_STATE_IDLE) {
                        handler.sendMessageDelayed(obtainPlayMessage(), 100);
                    }
                }
            });
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view,
                        final MotionEvent event) {
                    // While dragging, resource loading is paused; on release it resumes and
                    // pending tasks run. Returning false leaves the touch to the pager.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            ResourceCache.setPaused(false);
                            ThreadPool.getInstance().runPending();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            ResourceCache.setPaused(true);
                            break;
                    }
                    return false;
                }
            });
            // Opens on the position stored by setLocateIndex, 0 by default.
            scrollToIndex(pendingIndex);
            // When the pager opens on its first page, the page-selected work is posted to run as
            // if page 0 had been chosen.
            if (pendingIndex == 0) {
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        onPageSelectedBody(0);
                        scrollToPage(pagerAdapter.toAbsolutePosition(0));
                    }
                });
            }
        }
    }

    private void onPageSelectedBody(final int index) {
        // Each page change clears both caches and cancels thread pool work before the new page
        // renders.
        ResourceCache.clear();
        ContentCache.clear();
        ThreadPool.getInstance().cancel(null);
        // New highlights are saved to the exercise store and then broadcast so material views draw
        // them.
        ResourceCache.get(getActivity()).highlightCallback =
                new HighlightCallback() {
                    @Override
                    public void onHighlightText(final String area,
                            final HighlightAreas areas) {
                        ExerciseDataManager.getInstance();
                        ExerciseDataManager.getStore().saveHighlightAreas(areas);
                        IntentWrapper wrapper =
                                new IntentWrapper("highlight.ubbview");
                        controller.sendLocalBroadcast(wrapper);
                    }

                    @Override
                    public void onHighlightAreas(final HighlightAreas areas) {
                        ExerciseDataManager.getInstance();
                        ExerciseDataManager.getStore().saveHighlightAreas(areas);
                        IntentWrapper wrapper =
                                new IntentWrapper("highlight.ubbview");
                        controller.sendLocalBroadcast(wrapper);
                    }
                };
        // Broadcast once now so the newly selected page shows the stored highlights.
        IntentWrapper wrapper = new IntentWrapper("highlight.ubbview");
        controller.sendLocalBroadcast(wrapper);
        // currentIndex still names the page being left, so its blank answers are saved before the
        // field is overwritten below.
        if (index != currentIndex) {
            Fragment fragment =
                    pagerAdapter.instantiateFragment(pager, currentIndex);
            if (fragment instanceof QuestionFragment) {
                ((QuestionFragment) fragment).saveBlankAnswers();
            }
        }
        currentIndex = index;
    }

    final void scrollToPage(final int index) {
        // Posted to the pager so the viewed mark runs later on the main thread; any throwable is
        // reported instead of propagating.
        pager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    host.onQuestionViewed(index);
                } catch (Throwable t) {
                    Logger.report(this, "", t);
                }
            }
        });
    }

    @Override
    protected final boolean isRenderable() {
        return false;
    }

    @Override
    public final void onPageLeave() {
        // Stores the material's content height in both caches before leaving; this reads
        // materialWrapper, so it must still be set.
        ResourceCache.get(getActivity())
                .setContentHeight(materialWrapper.getContentHeight());
        ContentCache.getCorrectionSelectorPair(
                getActivity(), materialWrapper.getMaterialId())
                .setContentHeight(materialWrapper.getContentHeight());
        hideProgress();
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds the four actions that handleIntent handles to the base registry.
        return super.getHelper()
                .addReceiver("highlight.ubbview", this)
                .addReceiver("update.option.panel", this)
                .addReceiver("update.text.size", this)
                .addReceiver("last.blank.key.enter", this);
    }

    @Override
    public final void handleIntent(final Intent intent) {
        if (intent.getAction().equals("highlight.ubbview")) {
            if (getView() != null && getCurrentQuestion() != null &&
                    getCurrentQuestion().getMaterial() != null &&
                    materialWrapper != null) {
                materialWrapper.getUbbView().highlight();
            }
        } else if (intent.getAction().equals("last.blank.key.enter")) {
            // The enter key on the last blank is handled only when host.getCount() lies within
            // arrayIndex..endIndex.
            if (host.getCount() < arrayIndex || host.getCount() > endIndex) {
                return;
            }
            // Saves the current page's blank answers before moving on.
            clearBlankFocus();
            // Without a pager the position stays endIndex, the single question.
            int position = endIndex;
            if (pagerAdapter != null && pager != null) {
                position = pagerAdapter.toAbsolutePosition(pager.getCurrentItem());
            }
            // On the last question the stored answer is saved again with the advance flag set, if
            // it is valid; elsewhere the pager turns to the next page, so arrayIndex 10 and
            // position 11 give pager item 2.
            if (position == endIndex) {
                UserAnswer answer = host.getUserAnswer(position);
                if (QuestionTypes.isValidAnswer(answer)) {
                    host.saveAnswer(position, answer.getAnswer(), true);
                }
            } else {
                int index = position - arrayIndex + 1;
                if (index != pager.getCurrentItem()) {
                    scrollToIndex(index);
                }
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void onFontSizeChanged(final int textSize) {
        if (materialWrapper != null) {
            materialWrapper.applyFontSize(textSize);
        }
        if (accessoryHelper != null) {
            accessoryHelper.renderImages(ubbViews);
        }
    }

    @Override
    protected final int getPageHeight() {
        // Gives 0 without a pager or a QuestionFragment page, otherwise the measured height of the
        // current page's container.
        if (pagerAdapter == null || pager == null) {
            return 0;
        }
        Fragment fragment = pagerAdapter.instantiateFragment(pager,
                pager.getCurrentItem());
        if (fragment instanceof QuestionFragment) {
            QuestionFragment q = (QuestionFragment) fragment;
            return
                    q.container == null ? 0 : q.container.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    protected final QuestionPagerHost getQuestionHost() {
        return host;
    }

    /**
     * Picks the pager's current page when an adapter exists, else the single child; null unless it
     * is a QuestionFragment.
     */
    private QuestionFragment getCurrentFragment() {
        Fragment fragment = currentFragment;
        if (pagerAdapter != null && pager != null) {
            fragment =
                    pagerAdapter.instantiateFragment(pager, pager.getCurrentItem());
        }
        return fragment != null && fragment instanceof QuestionFragment ?
                (QuestionFragment) fragment : null;
    }

    @Override
    public final void onMediaResume() {
        // In the single-question case the child handles the resume; otherwise the material wrapper
        // gets the delegate's store and resumes its audio.
        if (currentFragment != null &&
                currentFragment instanceof QuestionFragment) {
            QuestionFragment fragment = (QuestionFragment) currentFragment;
            fragment.onMediaResume();
        } else if (materialWrapper != null &&
                mediaPanelDelegate != null) {
            materialWrapper
                    .setMediaPlayerControl(mediaPanelDelegate.getStore());
            materialWrapper.resumeAudio();
        }
    }

    @Override
    public final void onMediaPause() {
        // Pausing mirrors onMediaResume: the single child's panel stops its audio, otherwise the
        // material wrapper pauses.
        if (currentFragment != null &&
                currentFragment instanceof QuestionFragment) {
            QuestionFragment fragment = (QuestionFragment)currentFragment;
            fragment.questionPanel.stopAudio();
        } else if (materialWrapper != null) {
            materialWrapper.pauseAudio();
        }
    }

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public final void onEmpty() {
    }

    /**
     * Ends blank editing by saving the current page's blank answers; without a QuestionFragment
     * page nothing happens.
     */
    public final void clearBlankFocus() {
        QuestionFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.saveBlankAnswers();
        }
    }

    /**
     * Runs the current page's renderIfIdle2 so its changed blank texts reach the host.
     */
    public final void refreshCurrentPage() {
        QuestionFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.renderIfIdle2();
        }
    }

    /** The answer card's jump to one of the page's questions turns the page's pager to it. */
    @Override
    public void locateAt(int arrayIndex) {
        goToPage(arrayIndex);
    }
}
