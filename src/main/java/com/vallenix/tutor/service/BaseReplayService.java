/*
 * Base for a bound Android service that hands each client a ReplayManager as its binder and routes
 * audio to the loudspeaker while the service is alive. onCreate gets the binder from the subclass
 * hook createBinder. It then works directly on a SpeakerManager: it saves the audio mode, switches
 * to normal mode, turns the speakerphone on and listens for headset plug events. onDestroy undoes
 * these steps in reverse order. One second after creation, a toast appears if the music volume is
 * zero.
 */
package com.vallenix.tutor.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.vallenix.tutor.live.engine.SpeakerManager;

import unnamed.Logger;
import unnamed.ReplayManager;
import unnamed.ToastUtils;

public abstract class BaseReplayService<IUserData>
	extends Service {
	private ReplayManager<IUserData> binder;
	SpeakerManager speakerManager;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Called once in onCreate, before any client binds, so onBind returns this object.
	 */
	protected abstract ReplayManager<IUserData> createBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		binder = createBinder();
		speakerManager = new SpeakerManager(this);
		// Setup is skipped when this SpeakerManager already reports started.
		if (!speakerManager.started) {
			// -2 means that no mode has been saved yet. The mode is saved only once, so onDestroy
			// restores the mode from before playback.
			if (speakerManager.savedAudioMode == -2) {
				speakerManager.savedAudioMode = speakerManager.audioManager.getMode();
			}
			// setMode can throw SecurityException; the error is logged and setup continues.
			try {
				speakerManager.audioManager.setMode(AudioManager.MODE_NORMAL);
			} catch (SecurityException e) {
				Logger.log(speakerManager, "set audio mode failed: " + e.getMessage());
			}
			if (!speakerManager.audioManager.isSpeakerphoneOn()) {
				speakerManager.turnOnSpeakerphone();
			}
			if (speakerManager.headsetReceiver == null) {
				speakerManager.headsetReceiver = speakerManager.new HeadsetReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.intent.action.HEADSET_PLUG");
				// 注册时返回当前耳机状态
				Intent intent = speakerManager.context.registerReceiver(speakerManager.headsetReceiver, filter);
				if (intent != null) {
					// If the broadcast carries no state extra, -1 is passed on.
					speakerManager.onHeadsetStateChanged(intent.getIntExtra("state", -1));
				}
			}
			speakerManager.started = true;
		}
		// 延迟一定时间做检测
		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The volume reads as -1 when there is no AudioManager, so only a real volume of 0
				// counts as muted.
				boolean mute = (speakerManager.audioManager != null
						? speakerManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1) == 0;// 当前静音中
				if (mute) {
					ToastUtils.show("当前声音过小，请调大手机音量");
				}
			}
		}, 1000);

	}

	@Override
	public void onDestroy() {
		if (speakerManager != null) {
			if (speakerManager.headsetReceiver != null) {
				speakerManager.context.unregisterReceiver(speakerManager.headsetReceiver);
				speakerManager.headsetReceiver = null;
			}
			// 恢复原来的扬声器状态
			if (speakerManager.savedSpeakerphoneState != -1) {
				speakerManager.audioManager.setSpeakerphoneOn(speakerManager.savedSpeakerphoneState == 1);
				speakerManager.savedSpeakerphoneState = -1;
			}
			// 恢复原来的音频模式
			if (speakerManager.savedAudioMode != -2) {
				try {
					speakerManager.audioManager.setMode(speakerManager.savedAudioMode);
				} catch (SecurityException e) {
					Logger.log(speakerManager, "set audio mode failed: " + e.getMessage());
				}
			}
			// Cleared so that a later setup on this manager runs again.
			speakerManager.started = false;
		}
		super.onDestroy();
	}
}
