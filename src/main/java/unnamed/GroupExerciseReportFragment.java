/*
 * Extends the homework report with per-question comments. Comments are read lazily from
 * GroupBulletinStore into the comments cache by ensureCommentsLoaded, which every reader calls
 * first, and refreshHeader empties that cache so the next reader fetches again. loadComments
 * requests the comment list through HomeworkCommentListApi while the extra headers are built, then
 * refreshes the header and report button. onFooterReady fetches submit info and adds a comment
 * footer whose touches are routed through touchListener. A comment-update broadcast only sets a
 * flag, and the header is refreshed on the next onResume.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.ui.treeview.InnerScrollTreeViewList;

import java.util.List;

public final class GroupExerciseReportFragment extends HomeworkReportFragment {
    @Override
    public final String getPageName() {
        return "GroupExerciseReport";
    }

    /**
     * Set by the comment-update broadcast and cleared in onResume, so a refresh arriving while
     * paused waits until the page resumes.
     */
    private boolean pendingRefresh2;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrogTracker.getInstance().logEventDeferrable(getPageName(), "enter", false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pendingRefresh2) {
            this.pendingRefresh2 = false;
            refreshHeader();
        }
    }

    @Override
    protected final String getTitleText() {
        return "作业报告";
    }

    @Override
    protected final boolean shouldShowCollect() {
        return true;
    }

    Comment[] comments;
    CommentAdapter commentAdapter;

    /**
     * Counts valid comments marked correct; e.g. three valid comments, two of them correct, plus
     * one invalid comment give 2.
     */
    @Override
    protected final int getDefaultSelection() {
        ensureCommentsLoaded();
        int n = 0;
        for (Comment comment : this.comments) {
            if ((AnswerFormatUtils.isValidComment(comment)) && (comment.statusCorrect()))
                n++;
        }
        return n;
    }

    /**
     * True when the parent already finds a wrong question, in which case the comment scan is
     * skipped; otherwise true when any valid comment is marked wrong.
     */
    @Override
    protected final boolean hasWrongQuestion() {
        if (super.hasWrongQuestion()) {
            return true;
        }

        ensureCommentsLoaded();
        boolean valid = false;
        for (Comment comment : this.comments) {
            if (AnswerFormatUtils.isValidComment(comment) && comment.statusWrong()) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FrogTracker.getInstance().logEventDeferrable(getPageName(), "back", false);
    }

    @Override
    protected final void share() {
        FrogTracker.getInstance().logClickDeferrable(getPageName(), "share", false);
        super.share();
    }

    /**
     * Comments are requested at the point where the parent adds its extra headers.
     */
    @Override
    protected final void addExtraHeaders() {
        loadComments();
    }

    public final void loadComments()
    {
        // Requests comments for every question id of the sheet within this group's homework.
        new HomeworkCommentListApi(dataProvider.getGroupId(), dataProvider.getHomeworkId(), dataProvider.getSheet()
                .getQuestionIds())
        {
            @Override
            protected final void onSuccess(Object data) {
                super.onSuccess((List)data);
                // The response may arrive after the fragment is detached; refreshing only while
                // added avoids touching views that are gone, and refreshHeader also clears the
                // comments cache.
                if (GroupExerciseReportFragment.this.isAdded()) {
                    GroupExerciseReportFragment.this.refreshHeader();
                    GroupExerciseReportFragment.this.reportButton.refresh();
                }
            }

            @Override
            protected final void onStart() {
                super.onStart();
                GroupExerciseReportFragment.this.ensureCommentsLoaded();
                boolean valid = false;
                // Logs the corrected-report event at request start only if the cached comments
                // already hold a valid comment.
                for (Comment comment : GroupExerciseReportFragment.this.comments) {
                    if (AnswerFormatUtils.isValidComment(comment)) {
                        valid = true;
                        break;
                    }
                }
                if (valid)
                    FrogTracker.getInstance().logEventDeferrable("HomeworkReport/Corrected", "enter", false);
            }
        }
                .execute((FbActivity)getActivity());
    }

    @Override
    protected final void refreshHeader() {
        // Cleared before the parent rebuilds, so any comment reads during the rebuild reload from
        // the store.
        this.comments = null;
        super.refreshHeader();
    }

    @Override
    protected final void onFooterReady()
    {
        new HomeworkSubmitInfoListApi(dataProvider.getGroupId(), dataProvider.getHomeworkId())
        {
            @Override
            protected final void onSuccess(Object data) {
                List submitInfo = (List)data;
                super.onSuccess(submitInfo);
                // commentAdapter is assigned before the touch handler is attached, since
                // touchListener measures that adapter on every event.
                if (GroupExerciseReportFragment.this.isAdded()) {
                    GroupExerciseReportFragment.this.commentAdapter = new CommentAdapter(GroupExerciseReportFragment.this.getActivity(), submitInfo);
                    GroupExerciseReportFragment.this.treeView.addFooterView(GroupExerciseReportFragment.this.commentAdapter, null, false);
                    TouchHandler handler = GroupExerciseReportFragment.this.touchListener;
                    InnerScrollTreeViewList.attachTouchHandler(GroupExerciseReportFragment.this.treeView, handler);
                }
            }
        }
                .execute((RequestContext) null);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The adapter exists only after submit info arrives, so theming before then skips it.
        if (this.commentAdapter != null)
            NightModeHelper.applyTheme(this.commentAdapter);
    }

    @Override
    public final LocalBroadcastRegistry getHelper()
    {
        return super.getHelper().addReceiver("update.homework.comment", this);
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // This action only marks a refresh as pending; every other action goes to the parent.
        if (intent.getAction().equals("update.homework.comment"))
            this.pendingRefresh2 = true;
        else
            super.handleIntent(intent);
    }

    @Override
    protected final AnswerCardItem getQuestionAt(int position) {
        // Decorates the parent's item with the comment at the same position; getOrDefault supplies
        // the fallback when the cache has no entry there.
        QuestionAnswerCardItem ret = (QuestionAnswerCardItem)super.getQuestionAt(position);
        ensureCommentsLoaded();
        AnswerFormatUtils.updateCommentState(ret, CollectionUtils.getOrDefault(this.comments, position));
        return ret;
    }

    @Override
    protected final void selectIndex(int position) {
        // Logs a correction click when the chosen question has a valid comment, then lets the
        // parent select it.
        ensureCommentsLoaded();
        Comment comment = CollectionUtils.getOrDefault(this.comments, position);
        if (AnswerFormatUtils.isValidComment(comment)) {
            FrogTracker.getInstance().logPhaseClick("HomeworkReport", "correct");
        }
        super.selectIndex(position);
    }

    /**
     * Reads comments from the store by homework id and question ids, and only when the cache is
     * empty.
     */
    final void ensureCommentsLoaded() {
        // Null means not loaded; any array the store returns is kept until refreshHeader sets the
        // field back to null.
        if (this.comments == null) {
            int homeworkId = this.dataProvider.getHomeworkId();
            List questionIds = this.dataProvider.getSheet().getQuestionIds();
            this.comments = GroupBulletinStore.getInstance().getComments(homeworkId, questionIds);
        }
    }

    // Keeps a drag inside the comment footer while the footer can still scroll that way
    @SuppressLint({"NewApi"})
    TouchHandler touchListener = new TouchHandler()
    {
        @Override
        public final boolean onTouch(MotionEvent event) {
            // Claims the event only for a move inside the footer's screen bounds toward a
            // direction the footer can still scroll. For example, a finger that went down at y 400
            // and is now at 300 gives deltaY -100, which is claimed if the footer can scroll
            // further down.
            boolean retVal = true;
            int[] location = new int[2];
            GroupExerciseReportFragment.this.commentAdapter.getLocationOnScreen(location);
            if ((event.getRawX() >= location[0]) && (event.getRawX() <= location[0] + GroupExerciseReportFragment.this.commentAdapter.getWidth()))
                if ((event.getRawY() >= location[1]) && (event.getRawY() <= location[1] + GroupExerciseReportFragment.this.commentAdapter.getHeight()))
                {
                    // ACTION_DOWN records the start.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        GroupExerciseReportFragment.this.touchStartY = event.getY();
                    else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        float deltaY = event.getY() - GroupExerciseReportFragment.this.touchStartY;
                        if (((deltaY < 0.0F) && (GroupExerciseReportFragment.this.commentAdapter.canScrollVertically(1))) || ((deltaY > 0.0F) && (GroupExerciseReportFragment.this.commentAdapter.canScrollVertically(-1)))) {
                            return retVal;
                        }
                    }
                }
            return false;
        }
    };

    /**
     * Y of the last ACTION_DOWN inside the footer, in the event's local coordinates, which later
     * moves are compared against.
     */
    float touchStartY;
}
