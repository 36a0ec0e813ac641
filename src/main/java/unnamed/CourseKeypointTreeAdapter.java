/*
 * Binds rows of a course keypoint tree: each row's object is a keypoint id looked up in
 * keypointMap, and each view is a CourseKeypointTreeItemView created with the shared delegate.
 * bindView picks one of three layouts, for additional keypoints, for smart keypoints with request
 * type 1, and for all others, setting the visibility and checked state of the practice and browse
 * boxes, tips, capacity bar and answer count. It also looks at the next visible node from
 * treeStateManager to decide whether the level indicator is highlighted and whether a divider is
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.keypoint.ProgressReport;
import com.vallenix.android.s.ui.practice.QuestionCountProgressView;

import info.o2147.zfd903g.R;

public final class CourseKeypointTreeAdapter extends BaseKeypointTreeAdapter<Keypoint> {

    /**
     * Handed to every created row; rows read the course id and answer-count visibility from it and
     * report check changes to it.
     */
    private KeypointTreeDelegate delegate;

    @Override
    protected final View bindView(View view, Object object, int level, boolean lastOrOpen, boolean lastOrClose) {
        Integer keypointId = (Integer) object;
        Keypoint keypoint = keypointMap.get(keypointId);
        CourseKeypointTreeItemView itemView = (CourseKeypointTreeItemView) view;
        // A row that is both last-or-open and last-or-close starts highlighted; otherwise a
        // non-root row is highlighted when the next visible keypoint sits at a non-zero level no
        // deeper than its own.
        boolean highlight = lastOrOpen && lastOrClose;
        Integer nextVisible = treeStateManager.getNextVisible(keypointId);
        Keypoint next = keypointMap.get(nextVisible);
        Integer nextLevel = null;
        if (!highlight && level != 0) {
            if (nextVisible != null && next != null) {
                nextLevel = next.getLevel();
            }
            // Example: a level-2 row followed by a level-1 row is highlighted; followed by a
            // level-3 row, a level-0 row or no keypoint at all, it is not.
            highlight = nextLevel != null && nextLevel != 0 && nextLevel <= level;
        }
        // Used below to suppress the highlight and the divider ahead of an additional keypoint.
        boolean nextAdditional = next != null && next.isAdditional();
        itemView.keypoint = keypoint;
        if (keypoint != null) {
            TextViewHelper.setKeypointName(itemView.getContext(), itemView.title, keypoint.getName(), keypoint.isOptional());
        }
        // Both tip texts are formatted with the delegate's course id on every bind, whichever
        // branch follows.
        itemView.giantsOnly.setText(TextViewHelper.formatCourseTip(itemView.delegate.getCourseId(), itemView.getContext(), R.string.tip_keypoint_giants_only));
        itemView.choiceOnly.setText(TextViewHelper.formatCourseTip(itemView.delegate.getCourseId(), itemView.getContext(), R.string.tip_keypoint_choice_questions_only));
        // Reset first because rows are recycled; the branches below set it again where they need
        // it.
        itemView.practiceCheck.setChecked(false);
        // Additional keypoints show only the practice box,
        // checked when the count is 0 or less.
        if (keypoint == null) {
            // No keypoint to show; the remaining views keep their state.
        } else if (keypoint.isAdditional()) {
            itemView.capacityProgress.setVisibility(View.GONE);
            itemView.levelIndicator.setVisibility(View.INVISIBLE);
            itemView.capacityContainer.setVisibility(View.GONE);
            itemView.browseCheck.setVisibility(View.GONE);
            itemView.practiceCheck.setVisibility(View.VISIBLE);
            boolean practice = keypoint.getCount() <= 0;
            itemView.practiceCheck.setChecked(practice);
            itemView.giantsOnly.setVisibility(View.GONE);
            itemView.giantQuestionCount.setVisibility(View.GONE);
            itemView.choiceOnly.setVisibility(View.GONE);
        } else {
            itemView.levelIndicator.setVisibility(View.VISIBLE);
            // Smart keypoints with request type 1 show a browse box and a question count instead
            // of capacity and practice; choice-only ones show the choice tip and hide the browse
            // box while keeping its space.
            if (keypoint.isSmart() && keypoint.getRequestType() == 1) {
                itemView.capacityProgress.setVisibility(View.GONE);
                itemView.capacityContainer.setVisibility(View.GONE);
                itemView.practiceCheck.setVisibility(View.INVISIBLE);
                itemView.giantsOnly.setVisibility(View.GONE);
                itemView.choiceOnly.setVisibility(keypoint.isChoiceOnly()?View.VISIBLE: View.GONE);
                itemView.browseCheck.setVisibility(keypoint.isChoiceOnly()? View.INVISIBLE: View.VISIBLE);
                // Example: a count of 0 or -1 checks the browse box, a count of 5 leaves it
                // unchecked.
                boolean browse = keypoint.getCount() <= 0;
                itemView.browseCheck.setChecked(browse);
                itemView.giantQuestionCount.setVisibility(View.VISIBLE);
                itemView.giantQuestionCount.setText(itemView.getContext().getString(R.string.question_count, keypoint.getCount()));
            } else {
                itemView.browseCheck.setVisibility(View.GONE);
                // Giant-only keypoints hide the capacity views, show the giants tip and hide the
                // practice box while keeping its space.
                itemView.capacityProgress.setVisibility(keypoint.isGiantOnly() ? View.GONE : View.VISIBLE);
                itemView.capacityContainer.setVisibility(keypoint.isGiantOnly() ? View.GONE : View.VISIBLE);
                // Of the three branches, only this one sets the answer-count container, from the
                // delegate.
                itemView.answerCountContainer.setVisibility(itemView.delegate.isAnswerCountVisible() ? View.VISIBLE : View.GONE);
                itemView.giantsOnly.setVisibility(keypoint.isGiantOnly() ? View.VISIBLE : View.GONE);
                itemView.choiceOnly.setVisibility(View.GONE);
                itemView.practiceCheck.setVisibility(keypoint.isGiantOnly() ? View.INVISIBLE : View.VISIBLE);
                // Same rule as the other boxes: checked when the count is 0 or less.
                itemView.practiceCheck.setChecked(!(keypoint.getCount() > 0));
                itemView.giantQuestionCount.setVisibility(View.GONE);
            }
        }
        if (keypoint != null) {
            int count = keypoint.getCount();
            // A negative count clears the text only; the progress view keeps its earlier data and
            // visibility.
            if (count < 0) {
                itemView.answerCountText.setText("");
            } else {
                QuestionCountProgressView progressView = itemView.answerCountProgress;
                int answerCount = keypoint.getAnswerCount();
                // The progress view gets a single report holding count 1 and the keypoint's answer
                // count, measured against the total count.
                ProgressReport[] progressReports = new ProgressReport[1];
                progressReports[0] = new ProgressReport();
                progressReports[0].setCount(1);
                progressReports[0].setAnswerCount(answerCount);
                progressView.setData(count, progressReports);
                CharSequence text;
                // Example: count 20 with answer count 7 shows "7/20" next to the bar, or just "20"
                // with the bar hidden for request type 1.
                if (keypoint.getRequestType() == 1) {
                    itemView.answerCountProgress.setVisibility(View.GONE);
                    text = String.format("%d", new Object[]{Integer.valueOf(count)});
                } else {
                    itemView.answerCountProgress.setVisibility(View.VISIBLE);
                    text = String.format("%d/%d", new Object[]{Integer.valueOf(keypoint.getAnswerCount()), Integer.valueOf(count)});
                }
                itemView.answerCountText.setText(text);
            }
        }
        if (keypoint != null) {
            itemView.capacityProgress.setCapacity(keypoint.getCapacity());
        }
        // Passes the level, both flags, whether the row is below the root, and the highlight,
        // which is dropped when the next keypoint is additional.
        itemView.levelIndicator.setState(level, lastOrOpen, lastOrClose, level > 0, highlight && !nextAdditional);
        // A divider shows only when a next keypoint exists, it is not additional, and this row is
        // not highlighted.
        itemView.divider.setVisibility(!highlight && !nextAdditional && next != null ? View.VISIBLE : View.GONE);
        return itemView;
    }

    public CourseKeypointTreeAdapter(Context context, KeypointTreeDelegate keypointTreeDelegate) {
        super(context, 3);
        this.delegate = keypointTreeDelegate;
    }

    @Override
    protected final View createView(Context context) {
        CourseKeypointTreeItemView keypointTreeItemView = new CourseKeypointTreeItemView(context);
        // Every row gets the same delegate, which its click handlers and bindView call.
        keypointTreeItemView.setDelegate(this.delegate);
        return keypointTreeItemView;
    }

    @Override
    protected final int getViewId() {
        // The same id that CourseKeypointTreeItemView sets on itself after inflating.
        return R.id.practice_adapter_course_keypoint_tree;
    }
}
