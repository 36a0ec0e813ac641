/*
 * Shows one feedback thread. onCreate reads the feedback id from the intent and wires the comment
 * list adapter and the reply button. Each onResume starts a FeedbackDetailLoader, which stores the
 * fetched order and its comments here, calls parseDetails and refreshes the adapter. The
 * package-private fields are shared with that loader and with FeedbackReplyClickListener, which
 * reads feedbackId. The static getters return the values parsed from the order details, so they
 * hold field defaults until the first load succeeds.
 */
package com.vallenix.android.s.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourseManager;
import unnamed.FeedbackDetailAdapter;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.ViewId;

public class FeedbackDetailActivity extends BaseActivity
{
    @ViewId(R.id.list_view)
    private ListView listView;

    @ViewId(R.id.btn_feedback_submit)
    private Button submitButton;

    /**
     * Created in onCreate with this activity passed for both arguments; the loader fills it with
     * the comment list.
     */
    FeedbackDetailAdapter detailAdapter;
    /**
     * Read from the "feedback_id" extra; onCreate dereferences getExtras() directly, so the
     * launching intent must carry extras.
     */
    long feedbackId;
    /**
     * The empty list from onCreate only holds the place until the loader replaces it with the
     * order's comments.
     */
    List<UserFeedbackComment> comments;

    Order order;
    String courseName;
    int courseId;

    int questionId;
    long exerciseId;

    /**
     * Static accessors that take the activity as an argument. Before parseDetails first runs,
     * courseId and questionId are 0 and courseName is null.
     */
    public static int getCourseId(FeedbackDetailActivity activity)
    {
        return activity.courseId;
    }

    public static int getQuestionId(FeedbackDetailActivity activity)
    {
        return activity.questionId;
    }

    public static String getCourseName(FeedbackDetailActivity activity)
    {
        return activity.courseName;
    }

    public static BaseActivity getBaseActivity(FeedbackDetailActivity activity)
    {
        return activity;
    }

    public static long getExerciseId(FeedbackDetailActivity activity)
    {
        return activity.exerciseId;
    }

    // Reads the course, question and exercise ids from the order's JSON details.
    void parseDetails()
    {
        questionId = -1;
        exerciseId = 0L;
        // Requires order to be set, which FeedbackDetailLoader does just before calling this
        // method.
        String details = order.getDetails();
        JsonObject object;
        try
        {
            object = JsonParser.parseObject(details);
        }
        catch (Exception e)
        {
            // Any parse failure falls back to an empty object, so every key below is missing and
            // all values take their defaults: courseId -1, courseName null, questionId -1,
            // exerciseId 0.
            object = new JsonObject();
        }
        JsonElement courseElement = object.get("courseId");
        if (courseElement == null)
        {
            courseId = -1;
            courseName = null;
        }
        else
        {
            courseId = courseElement.getAsInt();
            // The name is looked up in the local course cache. An id with no cached course keeps
            // the parsed id but has a null name, e.g. {"courseId":7} with no course 7 gives
            // courseId 7 and courseName null.
            Course course = CourseManager.getInstance().getCourse(courseId);
            if (course == null)
            {
                courseName = null;
            }
            else
            {
                courseName = course.getName();
            }
        }
        JsonElement questionElement = object.get("questionId");
        if (questionElement == null)
        {
            questionId = -1;
        }
        else
        {
            questionId = questionElement.getAsInt();
        }
        JsonElement exerciseElement = object.get("exerciseId");
        if (exerciseElement == null)
        {
            exerciseId = 0L;
        }
        else
        {
            exerciseId = exerciseElement.getAsLong();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        feedbackId = intent.getExtras().getLong("feedback_id");

        detailAdapter = new FeedbackDetailAdapter(this, this);
        listView.setAdapter(detailAdapter);
        submitButton.setOnClickListener(new FeedbackReplyClickListener(this));
        comments = new ArrayList<UserFeedbackComment>();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Logger.log("feedback");
        // Reloads the thread every time the screen returns to the foreground, so the list is
        // fetched again after the reply screen closes.
        new FeedbackDetailLoader(this, feedbackId).execute(this);

    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.misc_activity_feedback_detail;
    }

    @Override
    public final void applyTheme()
    {
        // The base theme is applied first, then the reply button and the list are styled through
        // the shared ThemePlugin.
        super.applyTheme();

        ThemePlugin.getInstance().applyBackground(submitButton, R.drawable.selector_bg_btn);
        ThemePlugin.getInstance().applyTextColor(submitButton, R.color.text_btn);

        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }

}
