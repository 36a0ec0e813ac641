/*
 * Shows the submitted-exam status for a jam passed as JSON in the intent. The text is chosen from
 * the jam's state on each resume: a running exam or a pending report shows a waiting message, a
 * ready report opens the report screen and closes, and any other state just closes. A JamTipPoller
 * task is posted 10 seconds after creation and removed in onDestroy. Static accessors expose the
 * jam, the status refresh and the activity as a BaseActivity.
 */
package com.vallenix.android.s.jam;

import android.os.Bundle;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.jam.data.Jam;
import com.vallenix.android.uni.activity.addon.ErrorTipActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import unnamed.Navigator;
import unnamed.JamTipPoller;
import unnamed.JsonParser;
import unnamed.Logger;

public class JamTipActivity extends ErrorTipActivity {

    private static final String TAG = JamTipActivity.class.getSimpleName();
    public static final String EXTRA_JAM = TAG + ".jam";

    private Jam jam;
    /**
     * Its pollTask runs on its own handler; removing it in onDestroy keeps it from firing after
     * the screen is gone.
     */
    private JamTipPoller finishTimer = new JamTipPoller(this, (byte) 0);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // The jam is parsed before super.onCreate. If that fails, the screen closes before its
        // title and timer are set up.
        if (!loadJamFromIntent()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        titleBar.setTitle("考试结果");
        titleView.setText("已交卷");

        finishTimer.handler.postDelayed(finishTimer.pollTask, 10000L);

    }

    /**
     * Any exception from parsing is logged and reported as false, which makes onCreate close the
     * screen.
     */
    private boolean loadJamFromIntent() {
        try {
            jam = JsonParser.fromJson(getIntent().getStringExtra(EXTRA_JAM), Jam.class);
            return true;
        } catch (Exception e) {
            Logger.error(this, "", e);
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStatusText();
    }

    public static Jam getJam(JamTipActivity activity) {
        return activity.jam;
    }

    public static void refreshStatus(JamTipActivity activity) {
        activity.showStatusText();
    }

    public static BaseActivity asBaseActivityForTip(JamTipActivity activity) {
        return activity;
    }

    public static BaseActivity asBaseActivityForExam(JamTipActivity activity) {
        return activity;
    }

    public static BaseActivity asBaseActivityForTimer(JamTipActivity activity) {
        return activity;
    }

    private void showStatusText() {
        if (jam.inExam()) {
            descView.setText("考试结束后才能看到考试结果，记得回来查看自己的排名哦~");
        } else if (jam.reportWaiting()) {
            descView.setText("小助手正在玩命统计考试结果中，不要走开，马上就能看到了");
        } else if (jam.reportCreated()) {
            Navigator.startJamReport(this, jam.getCourseId(), jam.getExerciseId());
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishTimer.handler.removeCallbacks(finishTimer.pollTask);
    }

    @Override
    public final void applyTipTheme() {
        ThemePlugin.getInstance().applyImageResource(errorImage, R.drawable.wait);
        ThemePlugin.getInstance().applyTextColor(titleView, R.color.text_024);
        ThemePlugin.getInstance().applyTextColor(descView, R.color.text_008);
    }

}
