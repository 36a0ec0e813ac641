package com.vallenix.tutor.live.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Plays replay sound on the speaker unless a headset is plugged in, and keeps what it changed so
 * the service can put it back. -2 means no audio mode and -1 no speakerphone state was saved.
 */
public class SpeakerManager {
    public final Context context;
    public final AudioManager audioManager;
    public boolean started;
    public int savedAudioMode = -2;
    public int savedSpeakerphoneState = -1;
    public HeadsetReceiver headsetReceiver;

    public SpeakerManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void turnOnSpeakerphone() {
        if (savedSpeakerphoneState == -1) {
            savedSpeakerphoneState = audioManager.isSpeakerphoneOn() ? 1 : 0;
        }
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * State 1 means a headset was plugged in, 0 that it was pulled out.
     */
    public void onHeadsetStateChanged(int state) {
        if (state == 1) {
            audioManager.setSpeakerphoneOn(false);
        } else if (state == 0) {
            turnOnSpeakerphone();
        }
    }

    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onHeadsetStateChanged(intent.getIntExtra("state", -1));
        }
    }
}
