/*
 * A bound service that wraps a single MediaPlayer and exposes it through PlayBinder as a
 * PlaybackController. It tracks two states: state, which is where the player actually is, and
 * targetState, which is what the caller last asked for. loadSource prepares asynchronously, from a
 * locally cached file when one exists and otherwise from the source string. onPrepared and
 * onSeekComplete then apply any deferred seek, or start playback if the target is playing.
 * playFile instead prepares synchronously and starts at once. Player events are forwarded to the
 * PlayCallback, and each replaced player is handed to ReleaseTask on a shared thread pool.
 */
package com.vallenix.android.uni.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BuildUtils;
import unnamed.Logger;
import unnamed.OfflineFileCache;
import unnamed.PlayBinder;
import unnamed.PlayCallback;
import unnamed.PlaybackController;
import unnamed.ReleaseTask;

public class MediaPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, PlaybackController {
    /**
     * Static, so the one cached pool serves every instance for player releases.
     */
    private static final ExecutorService executor;
    public PlayCallback callback;
    /**
     * Set to -1 until getDuration reads a positive value from a playable player, then cached.
     */
    private int duration;
    private final PlayBinder binder;
    /**
     * Target of the seek the player is currently running, or -1 when none is in flight; while it
     * is set, getCurrentPosition does not poll the player.
     */
    private int pendingSeek;
    private int bufferPercent;
    private MediaPlayer player;
    private String sourcePath;
    private final int timeout;
    /**
     * Lets start requests made before preparation or during a seek take effect once onPrepared or
     * onSeekComplete runs.
     */
    private Status targetState;
    private Status state;
    private int position;
    // When position last took a player value, for the step limit in getCurrentPosition.
    private long positionTime;
    /**
     * Seek requested while the player was not playable or another seek was in flight, or -1; only
     * the latest request is kept.
     */
    private int seekOnPrepare;

    public MediaPlayService() {
        this.timeout = 1000;
        this.binder = new PlayBinder(this);
        this.duration = -1;
        this.pendingSeek = -1;
        this.player = null;
        this.bufferPercent = 0;
        this.position = 0;
        this.seekOnPrepare = -1;
        this.state = Status.STATE_IDLE;
        this.targetState = Status.STATE_IDLE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public final boolean isReadyFor(String source) {
        // source must be non-null. Unlike isPlayable, this also accepts STATE_PREPARING, so
        // loadSource does not restart a load already under way for the same source.
        return source.equals(this.sourcePath) && player != null && state != Status.STATE_ERROR && state != Status.STATE_IDLE;
    }

    @Override
    public final boolean isPlayingSource(String source) {
        return source.equals(sourcePath) && isPlayable();
    }

    @Override
    public final void loadSource(String source) {
        if (isReadyFor(source)) {
            Logger.debug(this);
            return;
        }
        sourcePath = source;
        // resetPlayer leaves the state at STATE_IDLE, so STATE_PREPARING must be set after it.
        resetPlayer();
        state = Status.STATE_PREPARING;
        try {
            Logger.debug(this);
            File file = OfflineFileCache.getInstance().getFile(source);
            if (file.exists()) {
                // The stream can be closed as soon as setDataSource returns, because the player
                // holds its own reference to the descriptor.
                FileInputStream fis = new FileInputStream(file);
                try {
                    player.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
            } else {
                player.setDataSource(source);
            }
            // The result arrives later, in onPrepared on success or in onError on failure.
            player.prepareAsync();
        } catch (IOException e) {
            // Both states go to STATE_ERROR, so isReadyFor turns false and the next loadSource for
            // this source builds a fresh player.
            Logger.debug(this);
            state = Status.STATE_ERROR;
            targetState = Status.STATE_ERROR;
            if (callback != null) {
                callback.onError();
            }
        } catch (IllegalStateException e) {
            Logger.debug(this);
            state = Status.STATE_ERROR;
            targetState = Status.STATE_ERROR;
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public final void clearSource() {
        sourcePath = null;
    }

    @Override
    public final void playFile(String path) throws IOException {
        // Unlike loadSource, this prepares synchronously, registers the completion listener and
        // turns off the looping that resetPlayer enables; any exception propagates to the caller.
        sourcePath = path;
        resetPlayer();
        player.setOnCompletionListener(this);
        player.setLooping(false);
        state = Status.STATE_PREPARING;
        Logger.debug(this);
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        try {
            player.setDataSource(fis.getFD());
        } finally {
            fis.close();
        }
        player.prepare();
        state = Status.STATE_PREPARED;
        player.start();
    }

    @Override
    public void onDestroy() {
        Logger.debug(this);
        super.onDestroy();
        // The player is handed to ReleaseTask, which runs on the shared pool on newer platforms.
        releasePlayer();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        new StringBuilder("on prepared, toSeek=").append(seekOnPrepare).append(", duration=").append(getDuration());
        Logger.debug(this);
        state = Status.STATE_PREPARED;
        if (callback != null) {
            // The callback receives the start point: the queued seek if it is positive, otherwise
            // 0.
            callback.onPrepared(seekOnPrepare > 0 ? seekOnPrepare : 0);
        }
        // A queued seek wins over starting. For example, seekTo(3000) before preparation stores
        // 3000; here seekTo(3000) sets pendingSeek, and onSeekComplete then starts playback if the
        // target is playing.
        if (seekOnPrepare > 0) {
            seekTo(seekOnPrepare);
        } else if (targetState == Status.STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        // A completion for a seek issued by seekTo.
        if (pendingSeek >= 0) {
            pendingSeek = -1;
            // Another seekTo arrived while this seek ran, so it is issued now, and the callback
            // and start wait for it to finish.
            if (seekOnPrepare >= 0) {
                seekTo(seekOnPrepare);
            } else {
                Logger.debug(this);
                if (callback != null) {
                    callback.onSeekCompleted();
                }
                if (targetState == Status.STATE_PLAYING && state != targetState) {
                    start();
                }
            }
        } else if (this.player.getDuration() - position > 1000) {
            Logger.debug(this);
        } else {
            Logger.debug(this);
            if (callback != null) {
                callback.onPlaybackCompleted();
            }
            this.player.pause();
            state = Status.STATE_PLAYBACK_COMPLETED;
            targetState = Status.STATE_PLAYBACK_COMPLETED;
            position = 0;
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
        new StringBuilder("on error ").append(i).append(", extra = ").append(j);
        Logger.debug(this);
        state = Status.STATE_ERROR;
        targetState = Status.STATE_ERROR;
        if (callback != null) {
            callback.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.bufferPercent = percent;
        // The percent is still stored after completion but is no longer forwarded.
        if (callback != null && state != Status.STATE_PLAYBACK_COMPLETED) {
            callback.onBufferingUpdate(bufferPercent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Logger.debug(this);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Logger.debug(this);
        } else {
            new StringBuilder("on info ").append(what).append(", extra = ").append(extra);
            Logger.debug(this);
        }
        // Returns false: these events are only logged and are left unhandled.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (callback != null) {
            callback.onPlaybackCompleted();
        }
    }

    private void resetPlayer() {
        // The old player is released before the new one replaces it. Every listener except
        // completion is registered here, and all tracking fields return to their unset values.
        releasePlayer();
        Logger.debug(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
        duration = -1;
        bufferPercent = 0;
        pendingSeek = -1;
        position = 0;
        seekOnPrepare = -1;
        state = Status.STATE_IDLE;
        targetState = Status.STATE_IDLE;
        // Sources loaded through loadSource therefore repeat; playFile switches this off.
        player.setLooping(true);
    }

    @SuppressLint("NewApi")
    private void releasePlayer() {
        if (player != null) {
            ReleaseTask task = new ReleaseTask(this, (byte) 0);
            // The shared pool is used where executeOnExecutor exists; on older platforms execute
            // is used instead.
            if (!BuildUtils.isPreHoneycomb()) {
                task.executeOnExecutor(executor, new MediaPlayer[]{player});
            } else {
                task.execute(new MediaPlayer[]{player});
            }
        }
    }

    @Override
    public final void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        new StringBuilder("start ").append(isPlayable());
        Logger.debug(this);
        // The player starts only when it is playable. Otherwise only targetState is recorded, and
        // onPrepared or onSeekComplete starts it later. The callback is told whether playback
        // actually started.
        if (isPlayable()) {
            player.start();
            state = Status.STATE_PLAYING;
        }
        targetState = Status.STATE_PLAYING;
        if (callback != null) {
            callback.onStarted(isPlayable());
        }
    }

    @Override
    public void pause() {
        Logger.debug(this);
        // Setting targetState to STATE_PAUSED stops a later onPrepared or onSeekComplete from
        // auto-starting, even if the player was not yet playing.
        if (player != null && player.isPlaying()) {
            player.pause();
            state = Status.STATE_PAUSED;
        }
        targetState = Status.STATE_PAUSED;
        if (callback != null) {
            callback.onPaused();
        }
    }

    @Override
    public int getDuration() {
        // Stays -1 until the player is playable, then caches the first positive value.
        if (isPlayable() && duration <= 0) {
            duration = player.getDuration();
        }
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // pos starts as pendingSeek. While a seek is running, the player is not polled, and the
        // position that seekTo already set is returned.
        int pos = pendingSeek;
        // With position 5000, a player value of 5400 is accepted, and 7000 only once more than a
        // second has passed since position last took a player value. A smaller value is never
        // accepted here; only seekTo moves position backward.
        if (pos < 0 && isPlayable()) {
            try {
                pos = player.getCurrentPosition();
            } catch (Exception e) {
                Logger.error(this, "", e);
            }
            // only accept forward steps up to the time since the last one plus a second, so the
            // reported position stays smooth and still catches up after a gap between polls
            long now = SystemClock.elapsedRealtime();
            if (pos > position && pos - position < now - positionTime + 1000) {
                position = pos;
                positionTime = now;
            }
        }
        // Clamped once the duration is known; for example, a position of 60200 with a duration of
        // 60000 reports 60000.
        return duration > 0 && position > duration ? duration : position;
    }

    @Override
    public void seekTo(int msec) {
        // Negative targets are dropped before the callback is told that a seek started.
        if (msec < 0) {
            new StringBuilder("seek to ").append(msec).append(", ignore");
            Logger.debug(this);
            return;
        }
        if (callback != null) {
            callback.onSeekStarted();
        }
        // A seek is issued directly only when the player is playable and no other seek is running.
        // position jumps to the target at once, which is the only way it moves backward.
        if (isPlayable() && pendingSeek < 0) {
            Logger.debug(this);
            pendingSeek = msec;
            position = msec;
            seekOnPrepare = -1;
            player.seekTo(msec);
        } else {
            Logger.debug(this);
            // Applied later by onPrepared, or chained from onSeekComplete; a later request
            // overwrites an earlier one.
            seekOnPrepare = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlayable() && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    private boolean isPlayable() {
        // Stricter than isReadyFor: a player that is still preparing cannot be started, seeked or
        // polled.
        return player != null && state != Status.STATE_ERROR && state != Status.STATE_IDLE && state != Status.STATE_PREPARING;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    static {
        // A cached pool, so overlapping releases each get a thread.
        executor = Executors.newCachedThreadPool();
    }
}
