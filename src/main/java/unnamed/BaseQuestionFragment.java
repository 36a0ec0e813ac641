package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.LinkedList;
import java.util.List;

/**
 * One question page in a pager. It binds its question at most once per view, and onDestroyView
 * resets rendered so a recreated view binds again.
 */
public abstract class BaseQuestionFragment<T extends Question> extends BaseFragment
        implements MediaPanelAware, Themeable
{

    public void onPreRender() {}

    public void onPostRender() {}

    protected boolean isRenderable() {
        return true;
    }

    private boolean singleMode;
    public int arrayIndex;
    public List<UniUbbView> ubbViews;
    public LatexImageLoader accessoryHelper;
    protected UbbSvgLoader renderHelper;
    public boolean rendered;

    public AbstractStore mediaPanelDelegate;

    /**
     * -1 means unset. Only then is "exercise_id" read from the arguments.
     */
    public long exerciseId = -1;

    @Override
    protected final View createView(LayoutInflater inflater)
    {
        return inflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
        {
            // A value set before this point wins over the arguments: arrayIndex is read only while
            // it is 0, so an explicit index of 0 can still be replaced by "array_index".
            if (arrayIndex == 0)
                if (args.containsKey("array_index"))
                    arrayIndex = args.getInt("array_index");

            // Unlike the index and id, singleMode is read again on every call and defaults to
            // false.
            singleMode = args.getBoolean("single", false);

            if (exerciseId == -1)
                if (args.containsKey("exercise_id"))
                    exerciseId = args.getLong("exercise_id", 0);
        }

        if (isAutoRender())
        {
            // In single mode the parent pager's progress is hidden. Otherwise this page shows its
            // own.
            if (singleMode)
            {
                Fragment fragment = getParentFragment();
                if ((fragment != null) && ((fragment instanceof QuestionPagerFragment)))
                    ((QuestionPagerFragment)fragment).setProgressVisible(false);
            }
            else
                setProgressVisible(true);
        }

        T question = getQuestion();
        new StringBuilder().append("onActivityCreated(), arrayIndex: ").append(arrayIndex).append(" question: ").append(question);
        Logger.debug(this);

        // A missing question goes to onEmpty. A present one renders without forcing.
        if (question != null)
            renderQuestion(false);
        else
            onEmpty();
    }

    // Hooks for the page kinds built on this class. The defaults suit a page that shows one
    // question without a pager of its own.

    /** Shows or hides this page's loading progress; the parent pager's in single mode. */
    protected void setProgressVisible(boolean visible) {
    }

    public void hideProgress() {
        setProgressVisible(false);
    }

    /** The view that holds this page's inner pager, or null without one. */
    protected ViewGroup getPagerContainer() {
        return null;
    }

    /** The view the question content is laid out in, or null. */
    protected ViewGroup getContainer() {
        return null;
    }

    /** True when this page shows exactly one question, not a range. */
    protected boolean isSingleQuestion() {
        return singleMode;
    }

    /** How many questions the exercise has, as this page counts them. */
    protected int getTotalCount() {
        return 1;
    }

    protected T getItem() {
        return getQuestion();
    }

    protected boolean isFirstItem() {
        return arrayIndex == 0;
    }

    /** Called when this page becomes the one on screen. */
    protected void onQuestionShown() {
    }

    /** Called when the pager moves away from this page. */
    public void onPageLeave() {
    }

    /** Audio on this page may play again (the host resumed). */
    public void onMediaResume() {
    }

    /** Audio on this page must stop (the host paused or the page left). */
    public void onMediaPause() {
    }

    /** Registers the page's layout listeners once its views exist. */
    protected void addLayoutListener() {
    }

    /** The reading text size changed; pages re-lay out their text. */
    public void onFontSizeChanged(int textSize) {
    }

    protected abstract T getQuestion();

    public abstract void onEmpty();

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        new StringBuilder().append("onDestroyView(), arrayIndex: ").append(arrayIndex);
        Logger.debug(this);

        rendered = false;
    }

    /**
     * One loader is reused, and every get cancels its pending work, so only the latest caller's
     * requests stay live.
     */
    public final LatexImageLoader getAccessoryHelper() {
        if (accessoryHelper == null)
            accessoryHelper = new LatexImageLoader();

        accessoryHelper.cancelPending();
        return accessoryHelper;
    }

    /**
     * Cancels pending work and drops the loader. The next get creates a new one.
     */
    public final void releaseAccessoryHelper() {
        if (accessoryHelper == null) {
            return;
        }

        accessoryHelper.cancelPending();
        accessoryHelper = null;
    }

    /**
     * Same reuse-and-cancel rule as getAccessoryHelper, applied to the SVG loader.
     */
    protected final UbbSvgLoader getRenderHelper() {
        if (renderHelper == null) {
            renderHelper = new UbbSvgLoader();
        }

        renderHelper.cancelRequests();
        return renderHelper;
    }

    protected final void releaseRenderHelper() {
        if (renderHelper == null) {
            return;
        }

        renderHelper.cancelRequests();
        renderHelper = null;
    }

    public final void addUbbView(UniUbbView view) {
        // Null views are ignored. The list is created on first use.
        if (view == null) {
            return;
        }

        if (CollectionUtils.isEmpty(ubbViews)) {
            ubbViews = new LinkedList();
        }
        ubbViews.add(view);
    }

    protected final void addUbbViews(List<UniUbbView> views) {
        if (CollectionUtils.isEmpty(views)) {
            return;
        }

        if (CollectionUtils.isEmpty(ubbViews)) {
            ubbViews = new LinkedList();
        }
        ubbViews.addAll(views);
    }

    protected boolean isAutoRender() {
        return true;
    }

    protected boolean isCurrentIndex(int index) {
        return arrayIndex == index;
    }

    protected boolean isCurrentPosition() {
        return arrayIndex == getCurrentIndex();
    }

    protected boolean needsRerender() {
        return false;
    }

    protected abstract int getCurrentIndex();

    /**
     * Needs no render yet, a question, and canRender. Unlike renderQuestion, it never sets the
     * current index.
     */
    private void renderIfIdle2() {
        if (rendered) {
            return;
        }

        T question = getQuestion();
        new StringBuilder().append("renderIfIdle(), arrayIndex: ").append(arrayIndex).append(" question: ").append(question);
        Logger.debug(this);

        if ((question != null) && (canRender())) {
            renderIfNotRendered2(question, exerciseId);
        }
    }

    /** Whether the page may bind its question now; pages that wait for their host override. */
    protected boolean canRender() {
        return true;
    }

    private void renderIfNotRendered2(T question, long exerciseId) {
        new StringBuilder().append("renderIfNotRendered(), arrayIndex: ").append(arrayIndex).append(" rendered: ").append(rendered);
        Logger.debug(this);

        // rendered is set only after bindQuestion returns, so a throw leaves the page to be tried
        // again. onQuestionShown also requires auto-render and isRenderable.
        if (!rendered) {
            bindQuestion(question, exerciseId);
            this.rendered = true;
            if ((isAutoRender()) && (isRenderable()))
                onQuestionShown();
        }
    }

    /**
     * Renders when no position is current yet, when this page is the current one,
     * or when this page is the one to be shown.
     */
    public final void renderQuestion(boolean rerender) {
        T question = getQuestion();
        if (question == null) {
            return;
        }
        int curr = getCurrentPosition();
        new StringBuilder().append("render(), arrayIndex: ").append(arrayIndex).append(" curr: ").append(curr).append(" question: ").append(question);
        Logger.debug(this);

        // -1 means no page is current yet. The page renders but does not claim the index.
        if (curr == -1) {
            renderIfNotRendered2(question, exerciseId);
        } else if (isCurrentIndex(curr)) {
            renderIfNotRendered2(question, exerciseId);
            // On the current page, the index is set again only when forced or when the subclass
            // needs no rerender.
            if ((rerender) || (!needsRerender())) {
                setCurrentIndex(arrayIndex);
            }
        } else if (isCurrentPosition()) {
            renderIfNotRendered2(question, exerciseId);
            setCurrentIndex(arrayIndex);
        }
    }

    protected abstract void setCurrentIndex(int index);

    /** The question index on screen; a page with an inner pager reports its current page. */
    public int getCurrentPosition() {
        return getCurrentIndex();
    }

    protected abstract void bindQuestion(T question, long exerciseId);

    protected abstract int getLayoutId();

    @Override
    public LocalBroadcastRegistry getHelper()
    {
        return super.getHelper().addReceiver("got_question", this)
                .addReceiver("post.render", this);
    }

    @Override
    public void handleIntent(Intent intent)
    {
        if (intent.getAction().equals("got_question"))
        {
            GotQuestionIntent gotQuestionIntent = new GotQuestionIntent(intent);
            // "got_question" applies only to the page with the same array index. "post.render"
            // makes every page try to render.
            if (gotQuestionIntent.getArrayIndex() == arrayIndex)
                renderIfIdle2();
        }
        else if (intent.getAction().equals("post.render"))
        {
            PostRenderIntent postRenderIntent = new PostRenderIntent(intent);
            new StringBuilder().append("POST_RENDER, getArrayIndex: ").append(postRenderIntent.intent.getIntExtra("array_index", -1)).append(" arrayIndex: ").append(arrayIndex);
            Logger.debug(this);

            renderIfIdle2();
        }
        else
            super.handleIntent(intent);
    }

    @Override
    public void setMediaPanelDelegate(AbstractStore store)
    {
        mediaPanelDelegate = store;
    }

    public int getArrayIndex()
    {
        return arrayIndex;
    }
}
