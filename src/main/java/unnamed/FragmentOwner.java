/*
 * Builds one page of the solution pager for the range arrayIndex..endIndex. newInstance puts the
 * range into the arguments and hands over the host and the media delegate directly. setupPager
 * then shows a single child for a one-question range, or a RangeFragmentPagerAdapter over the
 * range. Child pages are made by pageFactory and read everything through controller. The base
 * class reads its data through pagerHost. Panel heights and scroll offsets are kept per material
 * hash for as long as this page lives.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.question.activity.base.BaseSolutionActivity;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import info.quiz.app.R;

/**
 * One page of a solution pager: the questions of a page range (arrayIndex..endIndex) with their
 * shared material, each question a child page that the screen makes. The children read their
 * question through controller, which answers from the screen's questionHost.
 */
public class FragmentOwner extends QuestionPagerFragment {
    /**
     * Set only in newInstance; nearly every controller and pagerHost method reads through it.
     */
    public MarkedQuestionPanelHost questionHost;
    /** The first question of the range, by which the screen finds this page. */
    public int position;
    /**
     * The lone child of a one-question range; getCurrentChild falls back to it when there is no
     * adapter.
     */
    public Fragment currentFragment;
    /**
     * Height 0 and scroll 0, returned for any material without a saved state.
     */
    private final int[] defaultPanelState = new int[]{0, 0};
    /**
     * Created on the first savePanelState call.
     */
    private SparseArray<int[]> panelStates;

    public final SolutionController controller = new SolutionController() {
        @Override
        public void setSolutionExpanded(int i, boolean expanded) {
            // Expanding, isSolutionExpanded and isCorrectAnswerMarked all share the host's one
            // checked flag for the question.
            questionHost.setChecked(i, expanded);
        }

        @Override
        public int getQuestionId(int i) {
            Integer id = getSolutionActivity().getQuestionId(i);
            // A question without an id is reported as 0.
            return id == null ? 0 : id;
        }

        @Override
        public QuestionWithSolution getQuestion(int i) {
            // the page shows the answer the screen holds for its question
            QuestionWithSolution question = questionHost.getSolution(i);
            if (question != null) {
                // Sets the answer on the object the host returned before the page gets it.
                question.setUserAnswer(questionHost.getUserAnswer(i));
            }
            return question;
        }

        @Override
        public String getTitle() {
            return questionHost.getPanelTitle();
        }

        @Override
        public int getCount() {
            // This is the screen's whole question count, not the range's; for range 3..5 of 10
            // questions it gives 10.
            return getQuestionCount();
        }

        @Override
        public QuestionPanel.Mode getPanelMode(int i) {
            return questionHost.getPanelMode(i);
        }

        @Override
        public int getAnswerIndex(int i) {
            return i; // the panel numbers the page's question among the screen's (the host's question index is its material)
        }

        @Override
        public boolean isSourceVisible() {
            return true;
        }

        @Override
        public boolean isUserAnswerVisible() {
            return questionHost.isAnswerVisible();
        }

        @Override
        public boolean isSolutionExpanded(int i) {
            return questionHost.isChecked(i);
        }

        @Override
        public boolean isCorrectAnswerMarked(int i) {
            return questionHost.isChecked(i);
        }

        @Override
        public boolean isShowingAnswer() {
            return questionHost.isAnswerVisible();
        }

        @Override
        public boolean isTwoOptionLine() {
            return questionHost.isAnswerVisible();
        }

        @Override
        public int getSolutionIndex(int i) {
            return questionHost.getSectionStart(i);
        }

        @Override
        public boolean isCommentVisible() {
            return questionHost.isCommentEnabled();
        }

        @Override
        public int getDisplayIndex(int i) {
            return questionHost.getQuestionIndex(i);
        }

        @Override
        public int getPagerScrollState() {
            // The scroll state last recorded by the listener in setupPager.
            return pendingScroll;
        }

        @Override
        public int getSheetIndex() {
            return getSolutionActivity().getCurrentIndex();
        }

        @Override
        public Comment getComment(int arrayIndex) {
            return questionHost.getComment(arrayIndex);
        }

        @Override
        public void setIndex(int arrayIndex) {
            getSolutionActivity().selectQuestion(arrayIndex);
        }

        @Override
        public boolean isEditable() {
            return questionHost.isAnswerEditable();
        }

        @Override
        public int getExerciseId() {
            return getQuestionCount();
        }

        @Override
        public void onDataChanged() {
        }

        @Override
        public boolean isMarked(int arrayIndex) {
            return false;
        }

        @Override
        public void markViewed(int arrayIndex) {
        }

        @Override
        public boolean hasMaterial() {
            // Uses arrayIndex, the range's first question, so the answer is about that question's
            // material.
            QuestionWithSolution question = questionHost.getSolution(arrayIndex);
            return question != null && question.getMaterial() != null;
        }
    };

    private final QuestionPagerHost pagerHost = new QuestionPagerHost() {
        @Override
        public Comment getComment(int i) {
            return controller.getComment(i);
        }

        @Override
        public boolean isQuestionInRange(int arrayIndex, int endIndex, int questionId) {
            return false;
        }

        @Override
        public QuestionWithSolution getSolution(int i) {
            return questionHost.getSolution(i);
        }

        @Override
        public int getCount() {
            return getQuestionCount();
        }

        @Override
        public void onQuestionViewed(int i) {
            // The 400 ms delay lets the page render before the event message is handled.
            handler.sendMessageDelayed(obtainEventMessage(i), 400); // its pages render, as the exercise's scheduleTip
        }

        @Override
        public UserAnswer getUserAnswer(int i) {
            return questionHost.getUserAnswer(i);
        }

        @Override
        public int getStatus(int i) {
            return 0;
        }

        @Override
        public void savePanelState(int materialHash, int height, int scrollY) {
            // Lazily created so that pages which never save a state allocate no map.
            if (panelStates == null) {
                panelStates = new SparseArray<int[]>();
            }
            // Questions sharing a material share this entry; a later save for the same hash
            // overwrites the earlier one.
            panelStates.put(materialHash, new int[]{height, scrollY});
        }

        @Override
        public boolean isSubmitted() {
            // Solution pages always show questions as submitted.
            return true;
        }

        @Override
        public boolean isLoaded() {
            // Loaded once the host has question infos.
            return questionHost.getQuestionInfos() != null;
        }

        @Override
        public boolean isFinished() {
            // Finished when detached from its activity or when that activity is finishing.
            return getActivity() == null || getActivity().isFinishing();
        }

        @Override
        public int getCurrentIndex() {
            return getSolutionActivity().getCurrentIndex();
        }

        @Override
        public boolean isAnswered(int i) {
            UserAnswer answer = questionHost.getUserAnswer(i);
            // Answered only when the answer object and its inner answer both exist and report
            // isDone.
            return answer != null && answer.getAnswer() != null && answer.getAnswer().isDone();
        }

        @Override
        public int getPagerScrollState() {
            return 0;
        }

        @Override
        public int[] getPanelState(int materialHash) {
            // A missing map or key gives the shared default.
            return panelStates == null ? defaultPanelState : panelStates.get(materialHash, defaultPanelState);
        }

        // the screen's lock of the question (isQuestionLocked); unlocked, a lone question shows its material
        @Override
        public boolean isMaterialHiddenWhenAlone(int i) {
            return questionHost.isQuestionLocked(i);
        }

        @Override
        public void setCurrentIndex(int i) {
            // For range 3..5, i = 4 changes nothing, while i = 7 selects question 7 on the screen.
            if (i < arrayIndex || i > endIndex) { // a page claiming its own question leaves the screen where it is
                getSolutionActivity().selectQuestion(i);
            }
        }
    };

    private final FragmentFactory pageFactory = new FragmentFactory() {
        @Override
        public Fragment createFragment(int index, boolean single, long exerciseId) {
            // Each child gets controller, so it reads its question through this page.
            Fragment fragment = questionHost.createFragment(index, single, controller, exerciseId);
            // The media delegate is attached only to BaseQuestionFragment children, and only when
            // one was given.
            if (mediaPanelDelegate != null && fragment instanceof BaseQuestionFragment) {
                ((BaseQuestionFragment) fragment).setMediaPanelDelegate(mediaPanelDelegate);
            }
            return fragment;
        }
    };

    public static FragmentOwner newInstance(PageRange range, long exerciseId, MarkedQuestionPanelHost host, AbstractStore panel) {
        FragmentOwner fragment = new FragmentOwner();
        Bundle args = new Bundle();
        // The range bounds go into the arguments; the host and delegate are set directly on the
        // fragment.
        args.putInt("array_index", range.start);
        args.putInt("end_index", range.end);
        args.putLong("exercise_id", exerciseId);
        fragment.setArguments(args);
        fragment.position = range.start;
        fragment.questionHost = host;
        fragment.setMediaPanelDelegate(panel);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads position from the arguments so it matches the range start held there.
        position = getArguments().getInt("array_index", 0);
    }

    /**
     * The state the screen's pager hands a page it builds anew (after a Delete, whose ranges moved;
     * swiped back to from two or more pages away; on a restore) is dropped: after a Delete it is that
     * of the page that stood there, whose child pages may lie past the new range. A page starts afresh.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
    }

    BaseSolutionActivity<?> getSolutionActivity() {
        // The hosting activity must be a BaseSolutionActivity, or this cast throws.
        return (BaseSolutionActivity<?>) getActivity();
    }

    int getQuestionCount() {
        QuestionInfo[] infos = questionHost.getQuestionInfos();
        // Null infos count as no questions.
        return infos == null ? 0 : infos.length;
    }

    /** A one-question range shows its page alone; a longer one pages through its questions. */
    @Override
    public void setupPager() {
        if (arrayIndex == endIndex) {
            pager.setVisibility(View.GONE);
            // A rerun keeps the existing child instead of replacing it.
            if (currentFragment == null) {
                currentFragment = pageFactory.createFragment(arrayIndex, true, exerciseId);
                getChildFragmentManager().beginTransaction().replace(R.id.container_pager, currentFragment).commit();
            }
        } else {
            pagerAdapter = new RangeFragmentPagerAdapter(getChildFragmentManager(), arrayIndex, endIndex, pageFactory, exerciseId);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Stored for controller.getPagerScrollState.
                    pendingScroll = state;
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Once scrolling settles, a play message is posted after 100 ms.
                        handler.sendMessageDelayed(obtainPlayMessage(), 100);
                    }
                }
            });
            // Runs after the adapter is set so the pager has pages to move to.
            scrollToIndex(pendingIndex);
        }
    }

    @Override
    protected QuestionPagerHost getQuestionHost() {
        return pagerHost;
    }

    private Fragment getCurrentChild() {
        if (pagerAdapter != null && pager != null) {
            // Asks the adapter for the fragment at the pager's current item.
            return pagerAdapter.instantiateFragment(pager, pager.getCurrentItem());
        }
        return currentFragment;
    }

    /** The height of the page on screen, which bounds the material panel. */
    @Override
    protected int getPageHeight() {
        Fragment fragment = getCurrentChild();
        // 0 when there is no child or its view does not exist yet.
        return fragment == null || fragment.getView() == null ? 0 : fragment.getView().getMeasuredHeight();
    }

    @Override
    public void onMediaResume() {
        if (getCurrentChild() instanceof BaseQuestionFragment) {
            ((BaseQuestionFragment) getCurrentChild()).onMediaResume();
        }
        // The shared material's audio is this page's, as on a question page (PagedQuestionFragment).
        if (materialWrapper != null && mediaPanelDelegate != null) {
            materialWrapper.setMediaPlayerControl(mediaPanelDelegate.getStore());
            // The material's audio is tied to the shared store and then paused.
            materialWrapper.pauseAudio();
        }
    }

    @Override
    public void onMediaPause() {
        // Only the current child is paused; the material wrapper is left as it is.
        if (getCurrentChild() instanceof BaseQuestionFragment) {
            ((BaseQuestionFragment) getCurrentChild()).onMediaPause();
        }
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds text-size broadcasts to the theme receiver from the base class.
        return super.getHelper().addReceiver("update.text.size", this);
    }

    @Override
    public void onFontSizeChanged(int textSize) {
        // The material wrapper may not exist yet, and then nothing is resized.
        if (materialWrapper != null) {
            materialWrapper.applyFontSize(textSize);
        }
    }

    @Override
    public void onEmpty() {
    }
}
