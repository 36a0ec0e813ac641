/*
 * Report fragment for a topic task exercise. bindReport titles the bar, gives its two buttons
 * their introduction and share backgrounds, and shows the topic when dataProvider has one. It then
 * asks the server for recommended comments under the business key "mission-task". A successful
 * request adds a comment section to the container, and that section's delegate opens the full
 * comment list for the same task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.bar.BackAndTwoButtonBar;
import com.vallenix.android.s.activity.practice.TopicTaskCommentListActivity;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;
import com.vallenix.android.s.ui.report.RecommendTopicSection;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.app.client.R;

public final class TopicTaskReportFragment extends HeaderReportFragment
{
    @ViewId(R.id.report_bar) private BackAndTwoButtonBar reportBar;
    @ViewId(R.id.topic_recommend_section) private RecommendTopicSection topicSection;
    @ViewId(R.id.comment_recommend_container) LinearLayout commentContainer;

    @Override
    protected final int getLayoutId()
    {
        return R.layout.report_fragment_exercise_topic_task;
    }

    @Override
    protected final void bindReport(ExerciseReport exerciseReport)
    {
        super.bindReport(exerciseReport);
        reportBar.setTitle("\u7ec3\u4e60\u62a5\u544a");
        BackAndTwoButtonBar bar = reportBar;
        bar.getThemePlugin().applyBackground((View) bar.firstButton, R.drawable.selector_bar_item_introduction);
        bar.getThemePlugin().applyBackground((View) bar.secondButton, R.drawable.selector_bar_item_share);
        reportBar.setDelegate(topicTaskDelegate);

        if(dataProvider.getTopic() != null)
        {
            RecommendTopicSection section = topicSection;
            Topic topic = dataProvider.getTopic();
            section.topicInfo.bind(topic, false);
            section.topicInfo.setDelegate(section.topicListener);
        }

        // Sent with a null request context. The section is added only from onSuccess, so a failed
        // request leaves the container unchanged; with no topic task, the id -1 is still sent.
        new TopicTaskRecommendCommentsApi("mission-task", getTopicTaskId())
        {
            @Override
            protected final void onSuccess(Object result)
            {
                TopicTaskCommentSegment segment = (TopicTaskCommentSegment) result;
                super.onSuccess(segment);
                addCommentSection(segment);
            }
        }.call((RequestContext) null);
    }

    private TwoButtonBarDelegate topicTaskDelegate = new TwoButtonBarDelegate() {

        @Override
        public final void onFirstButtonClick()
        {
            // The introduction opens only when the provider has a topic task.
            TopicTask topicTask = dataProvider.getTopicTask();
            if(topicTask != null)
            {
                Navigator.startExerciseIntroduction(getActivity(), topicTask.getIntroductionId(),true, false, topicTask);
            }

        }

        @Override
        public final void onSecondButtonClick()
        {
            share();
        }
    };

    CommentSectionDelegate commentDelegate = new CommentSectionDelegate() {

        @Override
        public final void onCommentsClicked()
        {
            int topicTaskId = getTopicTaskId();
            // Ids of 0 or below, including the -1 returned when there is no topic task, open
            // nothing.
            if(topicTaskId > 0)
            {
                Activity activity = getActivity();
                Intent intent = new Intent(activity, TopicTaskCommentListActivity.class);
                // The extras carry the same business key and task id used for the recommendation
                // request.
                intent.putExtra("business", "mission-task");
                intent.putExtra("topic_task_id", topicTaskId);
                activity.startActivity(intent);
            }
        }

        @Override
        public final String getBusiness()
        {
            return "mission-task";
        }

        @Override
        public final int getTaskId()
        {
            return getTopicTaskId();
        }
    };

    private void addCommentSection(TopicTaskCommentSegment segment)
    {
        RecommendCommentSection sectionView = new RecommendCommentSection(getActivity());
        // The section spans the container's full width, and its height wraps its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each successful bind adds one more section to the container.
        commentContainer.addView(sectionView, params);
        sectionView.setDelegate(commentDelegate);
        sectionView.bindSegment(segment);
    }

    final int getTopicTaskId()
    {
        // Returns -1 when the provider or its topic task is missing; onCommentsClicked treats only
        // ids above 0 as usable.
        return dataProvider != null && dataProvider.getTopicTask() != null ? dataProvider.getTopicTask().getId() : -1;
    }

}
