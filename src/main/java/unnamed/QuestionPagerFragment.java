/*
 * Base fragment for a page covering questions arrayIndex to endIndex, shown in a child pager with
 * an optional shared material panel above. A subclass supplies setupPager, the QuestionPagerHost
 * holding questions and answers, and the page height. The host also keeps each material panel's
 * height and scroll position under materialHash. onActivityCreated reads endIndex, lets the parent
 * set up, then calls setupPager. A Handler takes two message kinds: one renders the current child
 * page and one broadcasts a PostRenderIntent, and both are dropped while pendingScroll is nonzero.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.AudioView;
import com.vallenix.android.uni.ui.question.MaterialWrapper;
import com.vallenix.android.uni.ui.question.MaterialAudioPanelHolder;

import info.quiz.app.R;

import java.util.Random;

public abstract class QuestionPagerFragment extends BaseQuestionFragment<Question> {
    /**
     * Target pager position saved by scrollToIndex while no adapter exists yet.
     */
    public int pendingIndex = 0;
    /**
     * Set to 1 by scrollToIndex before a posted page change; while it is nonzero, the handler
     * drops both message kinds.
     */
    public int pendingScroll;
    @ViewId(R.id.container_pager)
    protected ViewGroup container;
    protected int materialHash = 0;
    public MaterialWrapper materialWrapper;
    /**
     * The material panel's height and scroll Y are kept by materialHash, not by question index.
     */
    protected MaterialWrapperCallback panelDelegate = new MaterialWrapperCallback() {
        @Override
        public final int getPageHeight() {
            return QuestionPagerFragment.this.getPageHeight();
        }

        @Override
        public final int getArrayIndex() {
            return QuestionPagerFragment.this.arrayIndex;
        }

        @Override
        public final int getContainerHeight() {
            return QuestionPagerFragment.this.container.getMeasuredHeight();
        }

        @Override
        public final int[] getPanelState() {
            return QuestionPagerFragment.this.getQuestionHost().getPanelState(QuestionPagerFragment.this.materialHash);
        }

        @Override
        public final void savePanelState(int height, int scrollY, boolean byUser) {
            // onPageLeave fires only for a layout restore, not for the user's drag or scroll.
            if (!byUser) {
                QuestionPagerFragment.this.onPageLeave();
            }
            QuestionPagerFragment.this.getQuestionHost().savePanelState(QuestionPagerFragment.this.materialHash, height, scrollY);
        }
    };
    public RangeFragmentPagerAdapter pagerAdapter;
    @ViewId(R.id.child_pager)
    public FbViewPager pager;
    /**
     * Message codes start at a random int, and the second is one above it. If nextInt returns
     * Integer.MAX_VALUE, the sum wraps to Integer.MIN_VALUE, which is still a different code.
     */
    int msgPlayAudio = new Random().nextInt();
    int msgSendEvent = msgPlayAudio + 1;
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The current child is rendered only when no scroll is pending, a pager adapter is
            // present and the host count is not -1.
            if (msg.what == QuestionPagerFragment.this.msgPlayAudio) {
                if (QuestionPagerFragment.this.pendingScroll == 0 && QuestionPagerFragment.this.pagerAdapter != null && QuestionPagerFragment.this.getQuestionHost().getCount() != -1) {
                    BaseQuestionFragment fragment = (BaseQuestionFragment) QuestionPagerFragment.this.pagerAdapter.getCurrentFragment(QuestionPagerFragment.this.pager);
                    if (fragment != null) {
                        fragment.renderQuestion(true);
                    }
                }
            } else if (msg.what == QuestionPagerFragment.this.msgSendEvent && QuestionPagerFragment.this.pendingScroll == 0) {
                // arg1 carries the event id given to obtainEventMessage.
                QuestionPagerFragment.this.controller.sendLocalBroadcast(new PostRenderIntent(msg.arg1));
            }
        }
    };
    /**
     * Last question index covered by this page, inclusive; 0 means it has not yet been read from
     * the arguments.
     */
    public int endIndex;
    protected final int defaultHeight = 100;

    public abstract void setupPager();

    @Override
    protected final Question getItem() {
        return getCurrentQuestion();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A nonzero value already set is kept; otherwise "end_index" is read, defaulting to -1
        // when it is absent.
        if (this.endIndex == 0) {
            this.endIndex = getArguments().getInt("end_index", -1);
        }
        super.onActivityCreated(savedInstanceState);
        setupPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message and runnable from this handler, so no delayed
        // render or broadcast reaches the destroyed views.
        handler.removeCallbacksAndMessages(null);
        this.ubbViews = null;
        this.materialWrapper = null;
        releaseAccessoryHelper();
    }

    @Override
    protected final boolean isCurrentIndex(int index) {
        if (this.pager == null) {
            return super.isCurrentIndex(index);
        }
        // With a pager, any index from arrayIndex to endIndex inclusive counts as current; for
        // example, arrayIndex 3 and endIndex 5 accept 3, 4 and 5.
        return this.arrayIndex <= index && index <= this.endIndex;
    }

    @Override
    protected final boolean isCurrentPosition() {
        return this.arrayIndex <= getCurrentIndex() && getCurrentIndex() <= this.endIndex;
    }

    @Override
    protected final boolean needsRerender() {
        return true;
    }

    @Override
    protected final boolean isFirstItem() {
        return getQuestionHost().getPagerScrollState() == 0;
    }

    @Override
    public void bindQuestion(Question question, long exerciseId) {
        bindMaterial(exerciseId, question);
        this.accessoryHelper = getAccessoryHelper();
        this.accessoryHelper.renderImages(this.ubbViews);
    }

    @Override
    protected final int getCurrentIndex() {
        return getQuestionHost().getCurrentIndex();
    }

    @Override
    protected final int getTotalCount() {
        return getQuestionHost().getCount();
    }

    @Override
    protected final void setCurrentIndex(int index) {
        getQuestionHost().setCurrentIndex(index);
    }

    @Override
    protected final void setProgressVisible(boolean visible) {
        DensityUtils.setChildVisible((ViewGroup) getView(), R.id.view_progress_pager, visible);
    }

    @Override
    public final void hideProgress() {
        DensityUtils.hideChild((ViewGroup) getView(), R.id.view_progress_pager);
    }

    @Override
    protected final ViewGroup getContainer() {
        return this.container;
    }

    @Override
    protected Question getQuestion() {
        return getCurrentQuestion();
    }

    public final QuestionWithSolution getCurrentQuestion() {
        return getQuestionHost().getSolution(this.arrayIndex);
    }

    @Override
    protected final void onQuestionShown() {
        getQuestionHost().onQuestionViewed(this.arrayIndex);
    }

    public final void goToPage(int questionIndex) {
        // Turns an absolute question index into a pager position: with arrayIndex 3, goToPage(5)
        // scrolls to position 2.
        scrollToIndex(questionIndex - this.arrayIndex);
    }

    public int getCurrentPosition() {
        // Before the pager and adapter exist, the page reports its first question; afterwards the
        // child position is added back to arrayIndex, the inverse of goToPage.
        if (this.pagerAdapter == null || this.pager == null) {
            return this.arrayIndex;
        }
        return this.arrayIndex + this.pager.getCurrentItem();
    }

    public void scrollToIndex(final int currentIndex) {
        // Only positions from 0 to endIndex - arrayIndex are accepted. With endIndex -1 from
        // missing arguments and an arrayIndex of 0 or more, none are.
        if (currentIndex >= 0 && currentIndex <= this.endIndex - this.arrayIndex) {
            if (this.pagerAdapter == null) {
                this.pendingIndex = currentIndex;
            } else if (currentIndex != this.pager.getCurrentItem()) {
                this.pendingScroll = 1;
                // The page change is posted to the pager and animated. A position equal to the
                // current item causes no change and leaves pendingScroll as it was.
                this.pager.post(new Runnable() {
                    @Override
                    public final void run() {
                        QuestionPagerFragment.this.pager.setCurrentItem(currentIndex, true);
                    }
                });
            }
        }
    }

    @Override
    public final int getArrayIndex() {
        return this.arrayIndex;
    }

    public void onPageLeave() {
    }

    protected abstract QuestionPagerHost getQuestionHost();

    protected abstract int getPageHeight();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_pager;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("update.text.size")) {
            onFontSizeChanged(TextSizeConfig.getInstance().textSize);
        } else {
            super.handleIntent(intent);
        }
    }

    public final void checkMaterialPanel() {
        // A visibility other than View.VISIBLE means no material panel is showing, so only the
        // progress view is hidden.
        if (this.materialWrapper == null || this.materialWrapper.getVisibility() != View.VISIBLE) {
            hideProgress();
        } else if (!this.materialWrapper.measureIfReady()) {
            // Measuring is retried once on the next message. The isAdded and null checks stop a
            // detached fragment or a destroyed view from touching the wrapper.
            this.materialWrapper.post(new Runnable() {
                @Override
                public final void run() {
                    if (QuestionPagerFragment.this.isAdded() && QuestionPagerFragment.this.materialWrapper != null) {
                        QuestionPagerFragment.this.materialWrapper.measureIfReady();
                    }
                }
            });
        }
    }

    protected void bindMaterial(long exerciseId, Question question) {
        // a range of one question hides its material when the host says so
        if (question.getMaterial() == null || (this.arrayIndex == this.endIndex && getQuestionHost().isMaterialHiddenWhenAlone(this.arrayIndex))) {
            DensityUtils.hide(this.materialWrapper);
            return;
        }
        DensityUtils.show(this.materialWrapper);
        // Materials whose trimmed text is identical share one hash, and so share panel state
        // in the host.
        this.materialHash = question.getMaterial().getContent().trim().hashCode();
        // A ViewStub can be inflated only once, so this happens on the first bind only. After
        // inflating, the same id is looked up again to get the MaterialWrapper, and the page
        // progress view is hidden.
        if (this.materialWrapper == null) {
            ((ViewStub) this.container.findViewById(R.id.material_wrapper)).inflate();
            this.materialWrapper = (MaterialWrapper) this.container.findViewById(R.id.material_wrapper);
            setProgressVisible(false);
        }
        // The callback and the media delegate are attached again on each bind, so the wrapper
        // reports this fragment's arrayIndex, heights and panel state.
        MaterialWrapper.attachCallback(this.materialWrapper, this.panelDelegate);
        if (this.mediaPanelDelegate != null) {
            this.materialWrapper.setMediaPanelDelegate(this.mediaPanelDelegate);
        }
        MaterialWrapper materialWrapper = this.materialWrapper;
        materialWrapper.materialPanel = materialWrapper.getOrCreateMaterialPanel();
        materialWrapper.materialPanel.bindMaterial(exerciseId, question);
        AudioAccessory audio = QuestionTypes.findAccessory(question.getMaterial().getAccessories(), AudioAccessory.class);
        // With an audio accessory, a new AudioView is added under the material content and the
        // panel is made vertical. When a media delegate exists, the player control is set and the
        // state comes from the wrapper's containerCallback index.
        if (audio != null) {
            materialWrapper.audioView = new AudioView(materialWrapper.getContext());
            materialWrapper.audioView.setId(R.id.view_audio);
            materialWrapper.audioView.setDelegate(new MaterialAudioPanelHolder(materialWrapper, materialWrapper.mediaPanelDelegate));
            materialWrapper.audioView.setAudio(audio);
            materialWrapper.materialPanel.setOrientation(LinearLayout.VERTICAL);
            materialWrapper.materialPanel.getContainerMaterial().addView(materialWrapper.audioView);
            if (materialWrapper.mediaPanelDelegate != null) {
                materialWrapper.setMediaPlayerControl(materialWrapper.mediaPanelDelegate.getStore());
                materialWrapper.mediaPanelDelegate.setState(materialWrapper.containerCallback.getArrayIndex());
            }
        }
        materialWrapper.materialId = question.getMaterial().getId();
        // The material's ubb view joins ubbViews, so the image rendering in bindQuestion covers
        // the material too.
        addUbbView(this.materialWrapper.getUbbView());
        onMaterialBound();
    }

    public void onMaterialBound() {
    }

    /**
     * Returns a message for this fragment's handler without sending it. The caller sends it, and
     * it is dropped if pendingScroll is nonzero when handled.
     */
    public final Message obtainPlayMessage() {
        return this.handler.obtainMessage(this.msgPlayAudio);
    }

    public final Message obtainEventMessage(int eventId) {
        return this.handler.obtainMessage(this.msgSendEvent, eventId, 0);
    }
}
