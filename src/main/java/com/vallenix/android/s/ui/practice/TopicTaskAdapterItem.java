/*
 * Builds, in code, one vertical list row with four stacked parts: a section title, a task block, a
 * no-task block and a one-pixel divider, each shown or hidden per row. bindTask stores the task
 * and switches the row to its task form. The other forms are set by outside code through the
 * public view fields. Tapping the task block routes through openTask according to the task's
 * state. Tapping the subscribe text in the no-task block opens the topic list.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.practice.TopicTask;

import unnamed.DateUtils;
import unnamed.FrogTracker;
import unnamed.LogPageProvider;
import unnamed.Navigator;

/**
 * A row of a task list: a date section title, the task (title, time, state), or, for a day
 * without tasks, a note and an offer to subscribe. Tapping a task opens its report when finished,
 * the exercise when started, else its introduction.
 */
public class TopicTaskAdapterItem extends FbLinearLayout {

    /**
     * These fields are public so code outside the row can toggle the parts directly, for example
     * to make a section-title or no-task row.
     */
    public TopicTask task;
    public TextView sectionView;
    public LinearLayout itemLayout;
    public LinearLayout emptyTaskLayout;
    public TextView emptyDailyTaskView;
    public TextView subscribeTopicView;
    public View bottomDivider;
    public LogPageProvider delegate;
    private TextView titleView;
    private TextView metaView;

    public TopicTaskAdapterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(final Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        sectionView = new TextView(context);
        sectionView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(sectionView);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(VERTICAL);
        itemLayout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        itemLayout.addView(titleView);
        metaView = new TextView(context);
        metaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        itemLayout.addView(metaView);
        addView(itemLayout);
        emptyTaskLayout = new LinearLayout(context);
        emptyTaskLayout.setOrientation(VERTICAL);
        emptyTaskLayout.setPadding(padding, padding, padding, padding);
        emptyDailyTaskView = new TextView(context);
        emptyDailyTaskView.setText("今天还没有任务");
        emptyTaskLayout.addView(emptyDailyTaskView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subscribeTopicView = new TextView(context);
        subscribeTopicView.setText("订阅专题，每天收到新任务");
        emptyTaskLayout.addView(subscribeTopicView);
        // A fresh row starts with the section title, task block and divider visible and this block
        // hidden, until bindTask or outside code changes them.
        emptyTaskLayout.setVisibility(GONE);
        addView(emptyTaskLayout);
        bottomDivider = new View(context);
        // Height 1 is in pixels, not dp, so the line stays one pixel thick at any density.
        addView(bottomDivider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        subscribeTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTopicList((android.app.Activity) context);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // task is null until bindTask, so tapping a row that was never bound does nothing.
                if (task != null) {
                    openTask(context, task);
                }
            }
        });
    }

    /**
     * Finished is checked before created, so a task flagged as both opens its report. Only a task
     * that is neither goes to the introduction, which is looked up by its introduction id rather
     * than the course and exercise ids.
     */
    private static void openTask(Context context, TopicTask task) {
        if (task.isFinished()) {
            Navigator.startReport(context, task.getCourseId(), task.getExerciseId(), task, 13, false, 10);
        } else if (task.isCreated()) {
            Navigator.startQuestion(context, task.getCourseId(), task.getExerciseId(), task);
        } else {
            Navigator.startExerciseIntroduction(context, task.getIntroductionId(), false, true, task);
        }
    }

    public void setDelegate(LogPageProvider delegate) {
        this.delegate = delegate;
    }

    public FrogTracker getFrogStore() {
        return FrogTracker.getInstance();
    }

    public void bindTask(TopicTask task) {
        this.task = task;
        // Every call resets all four parts, because the same row may earlier have been set up as a
        // section title or a no-task row.
        sectionView.setVisibility(GONE);
        emptyTaskLayout.setVisibility(GONE);
        itemLayout.setVisibility(VISIBLE);
        bottomDivider.setVisibility(VISIBLE);
        titleView.setText(task.getTitle());
        // Uses the same precedence as openTask (finished, then started, then not started), so the
        // label matches where a tap leads.
        String state = task.isFinished() ? "已完成" : task.isCreated() ? "进行中" : "未开始";
        // For a task with 10 questions, this gives the formatted publish time, two spaces, 共10题,
        // two spaces and the state.
        metaView.setText(DateUtils.formatDateTime(task.getPublishedTime()) + "  共" + task.getQuestionCount() + "题  " + state);
    }
}
