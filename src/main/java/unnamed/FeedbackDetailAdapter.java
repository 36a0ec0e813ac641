/*
 * Binds the comments of one feedback order to list rows. Each inflated row gets a
 * FeedbackDetailHolder kept in its tag and reused on every later bind. The first row can also show
 * a coloured, clickable header when the host FeedbackDetailActivity holds both a course id and a
 * question id, and clicking it opens CorrectionSolutionActivity with those ids. Attachment URLs
 * are collected per comment and handed to the holder's image strip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.feedback.activity.FeedbackDetailActivity;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.vallenix.android.uni.activity.profile.CorrectionSolutionActivity;

import info.app.resources.R;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackDetailAdapter extends BaseListAdapter<UserFeedbackComment> {

    /**
     * Host activity; its static accessors supply the course, question and exercise ids and the
     * course name that drive the first row's header.
     */
    final FeedbackDetailActivity activity;

    public FeedbackDetailAdapter(FeedbackDetailActivity FeedbackDetailActivity, Context context) {
        super(context);
        activity = FeedbackDetailActivity;
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_feedback_detail;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_feedback_detail, parent, false);
        // The holder gets this adapter and the context so it can build gallery items and later
        // cast the context to an Activity when opening the gallery.
        FeedbackDetailHolder viewHolder = new FeedbackDetailHolder(this, context);
        ViewInjector.injectViews(viewHolder, view);
        // Stored in the tag so bindView can fetch the holder instead of looking the views up
        // again.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected final void bindView(int pos, View view) {
        FeedbackDetailHolder feedbackDetailHolder = (FeedbackDetailHolder) view.getTag();
        UserFeedbackComment feedbackComment = getItem(pos);
        // Hidden first because a recycled row may have shown the header; only the first row with
        // both ids turns it back on.
        feedbackDetailHolder.description.setVisibility(View.GONE);
        // A value of -1 for either id means there is no correction context, so the header stays
        // hidden.
        if (pos == 0 && FeedbackDetailActivity.getCourseId(this.activity) != -1 && FeedbackDetailActivity.getQuestionId(this.activity) != -1) {
            feedbackDetailHolder.description.setVisibility(View.VISIBLE);
            String courseName = FeedbackDetailActivity.getCourseName(this.activity);
            // The colour of the middle span depends on whether the day theme is active; courseName
            // fills the %s placeholder and the markup is parsed by Html.fromHtml.
            String description = String.format((
                    FeedbackDetailActivity.getThemePlugin().getTheme() == ThemePlugin.THEME.DAY) ?
                    "<font color=#999999>关于</font><font color=#0099FF>一道%s题目</font><font color=#999999>的纠错信息:</font>"
                    : "<font color=#999999>关于</font><font color=#264d87>一道%s题目</font><font color=#999999>的纠错信息:</font>", new Object[]{courseName});
            feedbackDetailHolder.description.setText(Html.fromHtml(description));
            feedbackDetailHolder.description.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = FeedbackDetailActivity.getBaseActivity(FeedbackDetailAdapter.this.activity);
                    // Negative ids are sent as 0; for example a course id of -5 becomes 0, while
                    // 12 passes through unchanged.
                    int courseId = FeedbackDetailActivity.getCourseId(FeedbackDetailAdapter.this.activity) >= 0 ? FeedbackDetailActivity.getCourseId(FeedbackDetailAdapter.this.activity) : 0;
                    int questionId = FeedbackDetailActivity.getQuestionId(FeedbackDetailAdapter.this.activity) >= 0 ? FeedbackDetailActivity.getQuestionId(FeedbackDetailAdapter.this.activity) : 0;
                    long exerciseId = FeedbackDetailActivity.getExerciseId(FeedbackDetailAdapter.this.activity);
                    Intent intent = new Intent(activity, CorrectionSolutionActivity.class);
                    intent.putExtra("course_id", courseId);
                    intent.putExtra("question_id", questionId);
                    intent.putExtra("exercise_id", exerciseId);
                    activity.startActivity(intent);
                }
            });
        }
        feedbackDetailHolder.title.setText(feedbackComment.getContent());
        // The signature shows only for comments whose user is flagged isKefu; a null user hides
        // it.
        if (feedbackComment.getUser() == null || !feedbackComment.getUser().isKefu()) {
            feedbackDetailHolder.signature.setVisibility(View.GONE);
        } else {
            feedbackDetailHolder.signature.setVisibility(View.VISIBLE);
        }
        feedbackDetailHolder.time.setText(DateUtils.formatTime(feedbackComment.getCreatedTime()));
        if (!CollectionUtils.isEmpty(feedbackComment.getUploads())) {
            feedbackDetailHolder.imageContainer.setVisibility(View.VISIBLE);
            // Only the content URL of each attachment is passed on; the list is presized to the
            // attachment count.
            List<String> urlList = new ArrayList<String>(feedbackComment.getUploads().size());
            for (UserFeedbackComment.UserFeedbackCommentAttachment attachmentUrl : feedbackComment.getUploads()) {
                urlList.add(attachmentUrl.getContentUrl());
            }
            feedbackDetailHolder.setImages(urlList);
        } else {
            feedbackDetailHolder.imageContainer.setVisibility(View.GONE);
        }
        // Theme colours are reapplied on every bind so recycled rows follow the current theme.
        ThemePlugin.getInstance().applyTextColor(feedbackDetailHolder.signature, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(feedbackDetailHolder.title, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(feedbackDetailHolder.description, R.color.text_008);
        ThemePlugin.getInstance().applyTextColor(feedbackDetailHolder.time, R.color.text_008);
    }
}
