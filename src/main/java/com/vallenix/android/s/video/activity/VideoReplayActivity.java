/*
 * Launches a replay screen for one video episode and supplies the two values the base replay
 * activity asks for: the current user id and the dialog fragment class to use.
 */
package com.vallenix.android.s.video.activity;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.tutor.activity.ReplayActivity;
import com.vallenix.tutor.data.course.Episode;

import unnamed.BaseDialogFragment;
import unnamed.VideoMobileDataWarningDialog;
import unnamed.UserLogic;

public class VideoReplayActivity extends ReplayActivity {
    public static void start(Activity activity, Episode episode) {
        Intent intent = new Intent(activity, VideoReplayActivity.class);
        intent.putExtra(Episode.class.getName(), episode);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1 lets the calling activity recognise this launch when its result comes
        // back.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public final int getUserId() {
        return UserLogic.getInstance().getUserIdOrZero();
    }

    @Override
    protected final Class<? extends BaseDialogFragment> getFragmentClass() {
        return VideoMobileDataWarningDialog.class;
    }
}
