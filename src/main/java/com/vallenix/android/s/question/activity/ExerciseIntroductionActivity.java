/*
 * Shows an exercise introduction page with a start button that creates an exercise for a topic
 * task passed in the intent. The task arrives as JSON in the "task" extra. A successful API call
 * fills in its course and exercise ids, updates the topic cache, broadcasts the updated task,
 * opens the question screen and closes this activity. The button is disabled while the request
 * runs and re-enabled on error.
 */
package com.vallenix.android.s.question.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.exercise.ExerciseInfo;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.web.WebBrowseActivity;

import info.app.resources.R;

import unnamed.Navigator;
import unnamed.CreateTopicTaskExerciseApi;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.TopicCache;
import unnamed.TopicTaskHelper;
import unnamed.UserLogic;
import unnamed.ViewId;

public class ExerciseIntroductionActivity extends WebBrowseActivity {

    @ViewId(R.id.start_exercise)
    TextView startExerciseButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_exercise_introduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backBar.setTitle("练习说明");

        // The button shows unless the "show_start_exercise" extra is explicitly false; the click
        // listener below is still attached when it is hidden.
        if (!getIntent().getBooleanExtra("show_start_exercise", true)) {
            startExerciseButton.setVisibility(View.GONE);
        }

        startExerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks repeat taps from issuing a second create call while one
                // is pending; onError and the catch below re-enable it, and success finishes the
                // activity.
                startExerciseButton.setEnabled(false);
                try {
                    final TopicTask task =
                            JsonParser.fromJson(ExerciseIntroductionActivity.this.getIntent().getStringExtra("task"), TopicTask.class);
                    new CreateTopicTaskExerciseApi(UserLogic.getInstance().getUserId2(),
                            task.getId()){
                        @Override
                        protected void onSuccess(Object data) {
                            super.onSuccess(data);
                            ExerciseInfo result = (ExerciseInfo) data;

                            // The task is changed before writeJson below, so the broadcast and the
                            // question screen both carry the new course and exercise ids and
                            // status 1.
                            task.setCourseId(result.getCourseId());
                            task.setExerciseId(result.getId());
                            task.setStatus(1);
                            TopicCache.getInstance().updateTask(task);
                            // A task whose topic is not subscribed triggers a full task sync in
                            // addition to the single cache update.
                            if (!task.getTopic().isSubscribed()) {
                                TopicTaskHelper.getInstance().syncTopicTasks();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("task", task.writeJson());
                            ExerciseIntroductionActivity.this.controller.sendBroadcastWithExtras("update.topic.task", bundle);

                            Navigator.startQuestion(ExerciseIntroductionActivity.this,
                                                 task.getCourseId(), task.getExerciseId(), task);

                            // Finishing after navigation removes this page from the back stack, so
                            // leaving the question screen does not return to the introduction.
                            ExerciseIntroductionActivity.this.finish();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            startExerciseButton.setEnabled(true);
                        }
                    }.call(ExerciseIntroductionActivity.this);
                } catch (Exception e) {
                    startExerciseButton.setEnabled(true);
                    Logger.error(ExerciseIntroductionActivity.this, "", e);
                }
            }
        });
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The button's text colour and background go through the theme plugin after the base theme
        // is applied.
        ThemePlugin.getInstance().applyTextColor(startExerciseButton, R.color.text_btn);
        ThemePlugin.getInstance().applyBackground(startExerciseButton, R.drawable.selector_bg_btn);
    }
}
