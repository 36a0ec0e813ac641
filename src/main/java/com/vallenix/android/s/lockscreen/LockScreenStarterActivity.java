/*
 * Launch activity that, on creation, checks the lock-screen setting and the in-call flag, takes
 * the next question from LockScreenQuestionManager, and starts LockScreenActivity with that
 * question written as JSON. It then finishes itself on every path.
 */
package com.vallenix.android.s.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import unnamed.LockScreenManager;
import unnamed.LockScreenQuestionManager;

public class LockScreenStarterActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LockScreenQuestionManager manager = LockScreenQuestionManager.getInstance();
        // Nothing is launched while the feature is off or while LockScreenQuestionManager reports
        // a call in progress.
        boolean enabled = (LockScreenManager.isLockScreenEnabled() && !LockScreenQuestionManager.inCall);
        if (enabled) {
            // The manager's context starts the activity with NEW_TASK and MULTIPLE_TASK, which
            // place it in a new task.
            Intent intent = new Intent(manager.context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            QuestionWithSolution question = manager.getNextQuestion();
            // When there is no next question, nothing is started.
            if (null != question) {
                intent.putExtra("question", question.writeJson());
                manager.context.startActivity(intent);
            }
        }
        // finish runs whether or not anything was launched, so this activity never stays open.
        finish();
    }
}
