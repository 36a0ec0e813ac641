/*
 * Audio player row for a question, showing current and total time and driving a shared
 * PlaybackController through the states in Status. setAudio stores the url and the nominal length.
 * The controller and the MediaPanelHolder delegate must both be set before the playback methods
 * and callbacks run, because they read both directly. playUrl loads the source, onPrepared marks
 * it ready, and with autoPlay on, startCountdown ticks once a second before startPlaying. While
 * playing, the handler reposts progressUpdater every 100 ms to refresh the time labels and the
 * bar.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.ui.AudioPlayerView;

import info.o2147.zfd903g.R;

import unnamed.MediaPanelHolder;
import unnamed.NetworkUtils;
import unnamed.PlayCallback;
import unnamed.PlaybackController;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.ScreenDimens;
import unnamed.ViewId;
import unnamed.ViewInjector;
import unnamed.VisibilityListener;

public final class AudioView extends FbLinearLayout {
  @ViewId(R.id.text_current)
  private TextView currentTimeView;
  @ViewId(R.id.text_total)
  private TextView totalTimeView;
  @ViewId(R.id.audio_player)
  AudioPlayerView playerView;

  /**
   * isReadyFor and isPlayingSource tell whether the controller currently holds this view's url.
   */
  PlaybackController mediaPlayControl;
  String url;
  boolean autoPlay;
  /**
   * Moves IDLE → PREPARING (prepareAudio) → PREPARED (onPrepared, or playUrl finding the source
   * already playing) → COUNTINGDOWN → PLAYING. onPaused moves PLAYING or PREPARED to PAUSED and
   * COUNTINGDOWN back to PREPARED.
   */
  Status status;
  Handler handler = new Handler();

  MediaPanelHolder delegate;

  Runnable progressUpdater = new Runnable() {
    @Override
    public void run() {
        int position = mediaPlayControl.getCurrentPosition();
        // The runnable reposts itself before updating, so the loop keeps running until
        // removeCallbacks. The duration is read again on each tick.
        handler.postDelayed(this, 100);
        setDuration(mediaPlayControl.getDuration());
        setCurrentPosition(position);
    }
  };

  Runnable countdownTask = new Runnable() {
    @Override
    public void run() {
      // Each tick that stays in COUNTINGDOWN, while updateCountDown(true) returns true, lowers
      // countDown and reschedules one second later. Any other outcome resets countDown to 3 and
      // starts playback.
      if (status == Status.COUNTINGDOWN &&
          playerView.updateCountDown(true)) {
        playerView.countDown--;
        handler.postDelayed(this, 1000);
      } else {
        playerView.touchEnabled = !delegate.isMediaPanelReady();
        handler.removeCallbacks(countdownTask);
        playerView.updateCountDown(false);
          playerView.countDown = 3;
        startPlaying();
      }
    }
  };

  public AudioView(Context context) {
    super(context);
  }

  public final void setDelegate(MediaPanelHolder delegate) {
    this.delegate = delegate;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // On reattach a playing view restarts its ticker; removing it first keeps it from being posted
    // twice.
    if (status == Status.PLAYING) {
      handler.removeCallbacks(progressUpdater);
      handler.postDelayed(progressUpdater, 100);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeCallbacks(progressUpdater);
    super.onDetachedFromWindow();
  }

  @Override
  protected final void initView(Context context, LayoutInflater inflater,
      AttributeSet attrs) {
    super.initView(context, inflater, attrs);

    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    inflater.inflate(R.layout.view_audio, this, true);
    setPadding(ScreenDimens.marginNormal, ScreenDimens.marginNormal, ScreenDimens.marginNormal, ScreenDimens.marginNormal);

    ViewInjector.injectViews(this, this);

    autoPlay = false;
    status = Status.IDLE;
    // Seeking stays disabled until the source is prepared.
    playerView.touchEnabled = false;

    playerView.setDelegate(new VisibilityListener() {
      @Override
      public void onShow() {
        // Plays at once with no countdown, because autoPlay is cleared and startPlaying is called
        // directly.
        if (delegate.isMediaPanelVisible()) {
          autoPlay = false;
          playerView.setChecked(true);
          playUrl(url);
          startPlaying();
        } else {
          playerView.setChecked(false);
        }
      }

      @Override
      public void onScroll(float progress, boolean fromUser) {
        // The fraction is shifted down by 0.0001 and clamped at 0, so the end of the bar maps just
        // before the end: 1.0 on a 60000 ms track gives 59994 ms.
        if (progress > 0.0001f) {
          progress -= 0.0001f;
        } else {
          progress = 0f;
        }
        int millis = (int) (progress * mediaPlayControl.getDuration());
        setCurrentPosition(millis);
        if (fromUser) {
          mediaPlayControl.seekTo(millis);
        } else {
          // onResume only cancels the ticker, so a programmatic scroll is not overwritten by the
          // next tick.
          playerListener.onResume();
        }
      }

      @Override
      public void onHide() {
        playerView.setChecked(false);
        mediaPlayControl.pause();
      }

      @Override
      public void onDismiss() {
        playerView.touchEnabled = !delegate.isMediaPanelReady();
        handler.removeCallbacks(countdownTask);
        playerView.updateCountDown(false);
          playerView.countDown = 3;
      }
    });
  }

  final void startPlaying() {
    mediaPlayControl.start();
    status = Status.PLAYING;
  }

  public final void setAudio(AudioAccessory audio) {
    this.url = audio.getUrl();
    // The accessory gives seconds; the bar and labels work in milliseconds.
    setDuration(audio.getDuration() * 1000);
  }

  public final void setMediaPlayControl(PlaybackController mediaPlayControl) {
    this.mediaPlayControl = mediaPlayControl;
    if (mediaPlayControl != null && mediaPlayControl.isReadyFor(url)) {
      refreshProgress();
    }
  }

  public final void setPlaying(boolean autoPlay) {
    Logger.log(this);
    refreshProgress();
    this.autoPlay = autoPlay;
    // The source loads only while the panel is visible. A paused track clears autoPlay instead, so
    // it is not counted down again.
    if (delegate.isMediaPanelVisible()) {
      if (status != Status.PAUSED) {
        playUrl(url);
      } else {
        this.autoPlay = false;
      }
    }
  }

  public final void playAudio() {
    if (StringUtils2.isNotEmpty(url)) {
      playUrl(url);
    }
  }

  private void playUrl(String url) {
    if (url == null) {
      return;
    }

    if (mediaPlayControl == null) {
      return;
    }

    refreshProgress();

    mediaPlayControl.setCallback(playerListener);

    // When the controller lacks this url and the panel is ready, a completed track is shown reset
    // instead of reloaded. When the panel is not ready, the source loads and seeks to any positive
    // progress the player view reports.
    if (!mediaPlayControl.isReadyFor(url)) {
      boolean mediaPanelReady = delegate.isMediaPanelReady();
      if (mediaPanelReady) {
        if (isCompleted()) {
          resetPlayer();
        } else {
          prepareAudio();
        }
      } else {
        prepareAudio();
        int progress = playerView.getProgress();
        if (progress > 0) {
          mediaPlayControl.seekTo(progress);
        }
      }
    } else {
      // If the source is known but not yet playing, show loading. Otherwise mark it PREPARED so
      // the countdown below can start.
      if (status == Status.PREPARING) {
        if (!mediaPlayControl.isPlayingSource(url)) {
          playerView.setLoading(true);
        } else {
          status = Status.PREPARED;
        }
      }
      if (status == Status.PREPARED) {
        startCountdown();
      }
    }
  }

  private void prepareAudio() {
    playerView.setLoading(true);
    mediaPlayControl.loadSource(url);
    status = Status.PREPARING;
  }

  final void startCountdown() {
    // The countdown runs only for autoPlay from PREPARED, and touch is disabled while it runs.
    if (autoPlay && status == Status.PREPARED) {
      playerView.touchEnabled = false;
      status = Status.COUNTINGDOWN;
      handler.post(countdownTask);
    }
  }

  private void refreshProgress() {
    boolean isPrepared = mediaPlayControl.isPlayingSource(url);
    // Touch is allowed only when the panel is not ready and the controller is playing this url.
    playerView.touchEnabled = !delegate.isMediaPanelReady() &&
        isPrepared;
    if (isPrepared) {
      setDuration(mediaPlayControl.getDuration());
      setCurrentPosition(mediaPlayControl.getCurrentPosition());
      setBufferProgress(mediaPlayControl.getBufferPercentage());
    } else {
      setBufferProgress(0);
    }
  }

  PlayCallback playerListener = new PlayCallback() {
    @Override
    public void onPrepared(int millis) {
      Logger.log(AudioView.this);
      status = Status.PREPARED;
      playerView.touchEnabled = !delegate.isMediaPanelReady();

      setDuration(mediaPlayControl.getDuration());
      if (delegate.isMediaPanelReady()) {
        // With the panel ready and a saved position above 0, it seeks there and returns before the
        // ticker, loading state and countdown are touched.
        int savedPosition = delegate.mediaPanel != null
            ? delegate.mediaPanel.getPosition(url) : -1;
        if (savedPosition > 0) {
          mediaPlayControl.seekTo(savedPosition);
          return;
        }
      }
      setCurrentPosition(millis);
      scheduleProgress();
      playerView.setLoading(false);
      startCountdown();
    }

    @Override
    public void onProgress(int percent) {
      setBufferProgress(percent);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
      playerView.setChecked(true);
      cancelProgress();
      // The ticker is restarted only while loading is true.
      if (loading) {
        scheduleProgress();
      }
    }

    @Override
    public void onStart() {
      scheduleProgress();
      playerView.setLoading(false);
    }

    @Override
    public void onPaused() {
      playerView.setChecked(false);
      cancelProgress();
      // A completed track on a ready panel is only marked PAUSED; no position is handed over.
      if (delegate.isMediaPanelReady() && isCompleted()) {
        status = Status.PAUSED;
        return;
      }
      int playedDuration = mediaPlayControl.getCurrentPosition();
      Logger.log(AudioView.this);
      // The played position goes to the panel, which is told this is not a completion.
      if (delegate.isMediaPanelReady() && playedDuration > 0) {
        delegate.playMediaPanel(url, false, playedDuration);
      }
      // Unwinds the current state. A countdown is cancelled back to PREPARED, a load in progress
      // loses autoPlay so it will not count down, and playing or prepared becomes PAUSED.
      if (status == Status.COUNTINGDOWN) {
        status = Status.PREPARED;
        handler.removeCallbacks(countdownTask);
        playerView.updateCountDown(false);
          playerView.countDown = 3;
      } else if (status == Status.PREPARING) {
        autoPlay = false;
      } else if (status == Status.PLAYING || status == Status.PREPARED) {
        status = Status.PAUSED;
      }
      playerView.setLoading(false);
    }

    @Override
    public void onResume() {
      cancelProgress();
    }

    @Override
    public void onComplete() {
      int current = mediaPlayControl.getCurrentPosition(),
          duration = mediaPlayControl.getDuration();
      String.format(
          "onComplete: %d/%d", current, duration);
      Logger.log(AudioView.this);
      // Reuses onPaused for cleanup, then reports completion at 0. If the panel then counts the
      // track as completed, it shows the finished state instead of zeroed labels.
      onPaused();
      if (delegate.isMediaPanelReady()) {
        delegate.playMediaPanel(url, true, 0);
        if (isCompleted()) {
          resetPlayer();
          return;
        }
      }
      setCurrentPosition(0);
      setBufferProgress(0);
    }

    @Override
    public void onError() {
      if (NetworkUtils.isConnected()) {
        Logger.log(AudioView.this, "audio error");
        ToastUtils.show("播放失败，请重试", false);
      } else {
        ToastUtils.show(R.string.network_not_available, false);
      }
      onPaused();
    }

    private void scheduleProgress() {
      handler.postDelayed(progressUpdater, 100);
    }

    private void cancelProgress() {
      handler.removeCallbacks(progressUpdater);
    }
  };

  public final void setBufferProgress(int percent) {
    // Converts the buffer percent to the bar's millisecond scale: 25% of 60000 is 15000. It is
    // skipped during a drag.
    int bufferedMillis = mediaPlayControl.getDuration() * percent / 100;
    if (!playerView.isSeeking()) {
      playerView.progressBar.setSecondaryProgress(bufferedMillis);
    }
  }

  public final void setCurrentPosition(int millis) {
    playerView.updateProgress(millis, false);
    currentTimeView.setText(formatTime(millis));
  }

  public final void setDuration(int millis) {
    playerView.progressBar.setMax(millis);
    totalTimeView.setText(
        formatTime(millis));
  }

  /**
   * Negatives become 0 and the value truncates to whole seconds; minutes are unbounded, so 125400
   * gives "02:05" and 3600000 gives "60:00".
   */
  private static String formatTime(int millis) {
    if (millis < 0) {
      millis = 0;
    }
    millis /= 1000;
    return String.format("%02d:%02d", millis / 60, millis % 60);
  }

  @Override
  public final void applyTheme() {
    super.applyTheme();
    getThemePlugin().applyTextColor(totalTimeView, R.color.text_006);
  }

  final boolean isCompleted() {
    int savedProgress = delegate.mediaPanel != null
        ? delegate.mediaPanel.getInt(url) : 0;
    // Without a panel the saved value is 0, which is compared against getPanelType().
    return savedProgress >= delegate.getPanelType();
  }

  final void resetPlayer() {
    if (!playerView.isSeeking()) {
      playerView.progressBar.setProgress(0);
      playerView.progressBar.setSecondaryProgress(0);
      playerView.updateCountDown(false);
      playerView.setLoading(false);
      playerView.playButton.setEnabled(false);
      playerView.requestLayout();
    }
    // The current label copies the total, so a finished track shows its full length as elapsed.
    currentTimeView.setText(totalTimeView.getText());
  }

  enum Status {
    IDLE, PREPARING, PREPARED, COUNTINGDOWN, PLAYING, PAUSED
  }
}
