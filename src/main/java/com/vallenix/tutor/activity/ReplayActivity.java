/*
 * Plays back a recorded lesson. On create, it either starts the player at once or first shows a
 * confirmation dialog supplied by the subclass, depending on whether the episode's replay data is
 * fully cached and on the network type. Starting the player builds a Ticket and binds
 * ReplayService. When the service connects, startReplay registers this activity as a weak listener
 * on the ReplayManager and opens the replay media through its engine. Engine events arrive as
 * UserData and drive a ReplayKeynoteController that shows pages and replays strokes; while
 * restoring, page changes are held in pendingPage until the simulated room starts. Progress strip
 * callbacks seek the engine, local broadcasts handle download failures, network changes and dialog
 * results, and two timers are paused and reset around them.
 */
package com.vallenix.tutor.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.tutor.data.course.Episode;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.data.liveplay.StrokeView;
import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.Registry;
import com.vallenix.tutor.live.engine.ReplayEngine;
import com.vallenix.tutor.live.engine.StorageCallback;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$ExerciseStatus;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;
import com.vallenix.tutor.service.ReplayService;
import com.vallenix.tutor.ui.ProgressStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ActivityTracker;
import unnamed.BaseDialogFragment;
import unnamed.CancelIntentMatcher;
import unnamed.CompositeSection;
import unnamed.DialogButtonClickEvent;
import unnamed.DialogIntent;
import unnamed.DensityUtils;
import unnamed.DrawableResIds;
import unnamed.HideBarTimer;
import unnamed.InsertPageUserData;
import unnamed.DefaultResourceUrlProvider;
import unnamed.KeynoteSection;
import unnamed.LayoutResources;
import unnamed.LiveDataListener;
import unnamed.LoadDialogDelegate;
import unnamed.LoadingTextTask;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.NativeLibLoader;
import unnamed.NetworkUtils;
import unnamed.Page;
import unnamed.PageChangeListener;
import unnamed.PageListener;
import unnamed.PageRef;
import unnamed.PageToUserData;
import unnamed.PdfPageView;
import unnamed.PlaybackProgressView;
import unnamed.PositionListener;
import unnamed.QuestionSection;
import unnamed.RoomInfoUserData;
import unnamed.ReplayControlCallback;
import unnamed.ReplayHandler;
import unnamed.ReplayInfoCache;
import unnamed.ReplayKeynoteController;
import unnamed.ReplayManager;
import unnamed.ReplayResourceCache;
import unnamed.SectionRef;
import unnamed.ReplayUrlBuilder;
import unnamed.ShowProgressTimer;
import unnamed.Stroke;
import unnamed.StrokeCache;
import unnamed.StrokeUserData;
import unnamed.DefaultReplayUrlProvider;
import unnamed.StringUtils2;
import unnamed.CountdownTimer;
import unnamed.ToastUtils;
import unnamed.UpdateSectionResultUserData;
import unnamed.UpdateSectionUserData;
import unnamed.UserData;
import unnamed.UserDataListener;
import unnamed.ViewIdResources;
import unnamed.ViewUtils;

public abstract class ReplayActivity extends FbActivity implements ReplayControlCallback,
        PageChangeListener, UserDataListener, PositionListener, LiveDataListener, PageListener {
    static {
        // Runs once, when the class is initialized, so the native libraries are loaded before any
        // instance of this activity exists.
        NativeLibLoader.loadNativeLibs();
    }

    /**
     * Shared by all instances. It is captured at class load, refreshed in onCreate and
     * isMobileDataAllowed, and set to "mobile" during teardown.
     */
    private static String networkType = NetworkUtils.getNetworkType();
    /**
     * Once true, isMobileDataAllowed returns true without any lookup, until the confirmation
     * dialog's button handler clears it.
     */
    private static boolean wifiConfirmed = false;

    /**
     * Volume stream in effect before this activity switched to STREAM_MUSIC; onDestroy and
     * onBackPressed restore it.
     */
    private int savedVolumeStream;

    /**
     * Returns true if the flag is already set. Otherwise it returns true only when the recorded
     * type is "wifi" and a fresh lookup now reports 2G, 3G or 4G, which also sets the flag.
     * Example: recorded "wifi" and lookup "4G" gives true. Recorded "3G" gives false with no
     * lookup at all. When the fresh lookup is not mobile, the recorded type is put back to "wifi",
     * so the next call checks again.
     */
    public static boolean isMobileDataAllowed() {
        if (wifiConfirmed) {
            return true;
        }
        if (networkType.equals("wifi")) {
            networkType = NetworkUtils.getNetworkType();
            if (isMobileNetwork(networkType)) {
                wifiConfirmed = true;
                return true;
            }
            networkType = "wifi";
            return false;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match on the three strings. Any other value, such as "wifi", counts as
     * not mobile. The argument must be non-null, because equals is called on it.
     */
    private static boolean isMobileNetwork(String type) {
        if (type.equals("2G") || type.equals("3G")
                || type.equals("4G")) {
            return true;
        }
        return false;
    }

    private ImageView backButton;
    private View container;
    private FrameLayout keynoteContainer = null;

    private View bottomBar;
    private View headBar;
    private StrokeView strokeView;
    private View playButton;

    private ProgressStrip progressStrip;
    private AsyncRoundImageView teacherPhoto;
    private TextView teacherName;
    /**
     * Shown after a download failure or a cancelled confirmation dialog. Tapping it hides it again
     * and resumes through pausePlayback.
     */
    TextView reloadText;
    LinearLayout helpfulContainer;
    private ImageView helpfulImage;
    LinearLayout unhelpfulContainer;
    private ImageView unhelpfulImage;

    private LinearLayout teacherContainer;

    private PlaybackProgressView controls;
    /**
     * Page view for the keynote. It is created on the first ROOM_INFO event that carries keynote
     * info, then reused; bindLoadDialog attaches the loading delegate to it.
     */
    PdfPageView loadDialog = null;

    /**
     * Null until the service connects and again after a disconnect, so each use below checks for
     * null first.
     */
    protected ReplayManager replayBinder;

    private Episode episode;
    /**
     * Built in initPlayer before the service is bound. startReplay reads its id, so initPlayer
     * must run before a connection arrives.
     */
    Ticket ticket;


    /**
     * Both timers are steered through their paused, countdown and stopped fields from the handlers
     * below; stopped is set only at teardown.
     */
    HideBarTimer hideBarTimer = new HideBarTimer(this, (byte) 0);
    private ShowProgressTimer showBarTimer = new ShowProgressTimer(this, (byte) 0);

    /**
     * A new instance is made on each service connection and passed to the engine. onPosition
     * cancels its pending calls before seeking.
     */
    StorageCallback storageCallback;

    protected ReplayKeynoteController keynoteController;

    /**
     * initPlayer replaces this instance with an equivalent one, and that later instance is the one
     * passed to ReplayService.bind.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service must return a ReplayManager as its binder; any other type makes this
            // cast throw ClassCastException.
            replayBinder = (ReplayManager) service;
            startReplay(replayBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Releases the manager and drops the reference, so later null checks skip any playback
            // calls.
            if (replayBinder != null) {
                replayBinder.release();
                replayBinder = null;
            }
        }
    };

    // Registers this activity with the replay service and opens the replay media for the current ticket.
    private void startReplay(ReplayManager binder) {
        if (binder != null) {
            // The listener list is created lazily on the binder the first time any activity
            // connects.
            if (binder.listeners == null) {
                binder.listeners = new ArrayList<>();
            }

            // Removes weak references whose activity has been collected, and notes whether this
            // activity is already registered. A reconnect therefore never adds a second entry, and
            // the service does not keep a finished activity reachable.
            boolean toAdd = true;
            Iterator<WeakReference<UserDataListener>> it = binder.listeners.iterator();
            while (it.hasNext()) {
                WeakReference<UserDataListener> weakRef = it.next();
                UserDataListener ref = weakRef.get();
                if (ref == null) {
                    it.remove();
                    continue;
                } else if (ref == ReplayActivity.this) {
                    toAdd = false;
                }
            }
            if (toAdd) {
                binder.listeners.add(new WeakReference<UserDataListener>(ReplayActivity.this));
            }

            // A fresh callback replaces any earlier one on both this activity and the binder
            // before the engine registers it.
            storageCallback = new StorageCallback(new DefaultReplayUrlProvider());
            binder.storageCallback = storageCallback;

            Ticket currentTicket = ticket;
            new StringBuilder("replay init: ").append(currentTicket.id);
            Logger.log(binder);
            // The ticket must be set on the binder before openReplayMedia reads binder.ticket.id.
            binder.ticket = currentTicket;
            // The registry and the engine are created once per binder and kept across reconnects;
            // only the handler and callbacks are registered anew.
            if (binder.registry == null) {
                binder.registry = new Registry();
                binder.registry.registerReplayEngine(binder.context);
            }
            if (binder.engine == null) {
                binder.engine = new ReplayEngine();
            }
            // The handler is bound to the main looper, so engine events reach the listeners on the
            // UI thread.
            ReplayHandler handler = new ReplayHandler(binder, Looper.getMainLooper());
            binder.callback.setHandler(handler);
            LiveEngineCallback callback = new LiveEngineCallback(binder.callback);
            binder.engine.registerCallback(callback);
            binder.engine.registerStorageCallback(binder.storageCallback);
            Logger.log(binder, "connect");
            binder.engine.openReplayMedia(binder.ticket.id, false);
        }
    }

    @Override
    public final void onUserData(Object data) {
        // Events reported through this path are handled with the current restoring state, so pages
        // are shown and strokes drawn at once when not restoring.
        handleEvent((UserData) data);
    }

    /**
     * Null until onMediaInfo arrives. While it is null, progress updates are skipped and failure
     * handlers fall back to seekToStart.
     */
    private MediaInfo mediaInfo;

    @Override
    public final void onUserDataReceived(Object data) {
        // Sets restoring before dispatch. Page changes then go to pendingPage, and strokes are
        // cached but not drawn, until onSimulatedRoomStart clears the flag.
        UserData userData = (UserData) data;
        restoring = true;
        handleEvent(userData);
    }

    /**
     * Last page requested while restoring; onSimulatedRoomStart shows it.
     */
    private int pendingPage;
    private boolean restoring;
    /**
     * Set when onCreate defers initPlayer behind the confirmation dialog, so the dialog's button
     * starts the player once instead of resuming it.
     */
    private boolean needsDownload;

    /**
     * Remembers that onStop paused an active replay, so that onRestart resumes only in that case.
     */
    private boolean resumeAfterStop = false;

    private Dialog dialog;

    @Override
    protected void onStop() {
        super.onStop();

        // Pauses only if the replay is playing, so a replay the user had already paused stays
        // paused after onRestart.
        if (replayBinder != null && replayBinder.playing) {
            replayBinder.pause();
            resumeAfterStop = true;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // Both timers are held while the activity is stopped.
        hideBarTimer.paused = true;
        showBarTimer.paused = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Resumes and clears the flag, so a later restart does not resume a replay the user paused
        // in between.
        if (replayBinder != null && resumeAfterStop) {
            replayBinder.play();
            resumeAfterStop = false;
        }

        hideBarTimer.reset();
        // The hide timer restarts, but the show timer stays paused until resetHideTimers unpauses
        // it.
        showBarTimer.paused = true;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Volume keys control the music stream during replay; the earlier stream is saved so
        // teardown can restore it.
        savedVolumeStream = getVolumeControlStream();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The episode is required: episode.id is read below and in initPlayer, so a missing extra
        // throws NullPointerException.
        episode = (Episode) getIntent().getSerializableExtra(Episode.class.getName());

        backButton = (ImageView) findViewById(ViewIdResources.back);
        container = findViewById(ViewIdResources.container);
        keynoteContainer = (FrameLayout) findViewById(ViewIdResources.keynote_container);
        headBar = findViewById(ViewIdResources.head_bar);
        bottomBar = findViewById(ViewIdResources.bottom_bar);
        strokeView = (StrokeView) findViewById(ViewIdResources.stroke_view);
        reloadText = (TextView) findViewById(ViewIdResources.text_reload);
        teacherPhoto = (AsyncRoundImageView) findViewById(ViewIdResources.teacher_photo);
        teacherName = (TextView) findViewById(ViewIdResources.teacher_name);
        playButton = findViewById(ViewIdResources.play);
        helpfulContainer = (LinearLayout) findViewById(ViewIdResources.helpful_container);
        helpfulImage = (ImageView) findViewById(ViewIdResources.helpful_image);
        unhelpfulContainer = (LinearLayout) findViewById(ViewIdResources.unhelpful_container);
        unhelpfulImage = (ImageView) findViewById(ViewIdResources.unhelpful_image);
        teacherContainer = (LinearLayout) findViewById(ViewIdResources.teacher_container);
        progressStrip = (ProgressStrip) findViewById(ViewIdResources.progress_strip);
        // Wraps the head and bottom bars; its label and progress bar views are what toggleBars
        // shows and hides.
        controls = new PlaybackProgressView(headBar, bottomBar, getLayoutInflater());

        // Refreshes the shared value, which teardown of an earlier instance may have set to
        // "mobile".
        networkType = NetworkUtils.getNetworkType();

        ReplayInfoCache.load();

        EpisodeReplayInfo info = ReplayInfoCache.get(episode.id);
        // Starts at once when the replay data is fully cached or the network is not 2G, 3G or 4G;
        // otherwise it asks first. Example: an uncached episode on "4G" shows the dialog, while
        // the same episode on "wifi" starts at once.
        if ((info != null && info.isAllCached()) || !isMobileNetwork(networkType)) {
            initPlayer();
        } else {
            needsDownload = true;
            controller.showDialog(getFragmentClass(), null);
        }
    }

    /**
     * Wires the controls, builds the ticket and binds the service. Called once from onCreate or
     * from the dialog button handler, depending on needsDownload.
     */
    private void initPlayer() {
        bindPlayButton();

        if (progressStrip != null) {
            progressStrip.setReplayCallback(this);
        }

        findViewById(ViewIdResources.mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View source) {
                toggleBars();
            }
        });
        findViewById(ViewIdResources.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View source) {
                onBackPressed();
            }
        });

        Logger.log(this);
        // This instance replaces the field initializer's, and it is the one later passed to
        // ReplayService.unbind.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                replayBinder = (ReplayManager) service;
                startReplay(replayBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (replayBinder != null) {
                    replayBinder.release();
                    replayBinder = null;
                }
            }
        };

        // Unpauses the show timer with a fresh countdown before the bind starts.
        resetHideTimers();

        // The ticket carries the "sess" cookie, app type 3, the app version, the teacher id when a
        // teacher is set, and the episode id that startReplay opens.
        ticket = new Ticket();
        ticket.cookie = Ticket.getCookieValueByName("sess");
        ticket.appType = 3;
        ticket.appVersion = NetworkUtils.getAppVersion();
        if (episode.teacher != null) {
            ticket.teacherId = episode.teacher.id;
        }
        ticket.id = episode.id;
        String uidStr = String.valueOf(getUserId());
        // The user id falls back to 0 when its string is empty or Integer.valueOf throws.
        if (StringUtils2.isEmpty(uidStr)) {
            ticket.userId = 0;
        } else {
            try {
                ticket.userId = Integer.valueOf(uidStr);
            } catch (Exception e) {
                ticket.userId = 0;
            }
        }

        // Bound only after the ticket is complete, because onServiceConnected goes straight into
        // startReplay, which reads it.
        ReplayService.bind(getApplicationContext(), serviceConnection);

        // Marks the progress view visible, sets clampToTotal on its time label, and redraws the
        // label with its current count and total time.
        PlaybackProgressView progressView = controls;
        progressView.isVisible = true;
        CountdownTimer timeLabel = progressView.progressUpdater;
        timeLabel.clampToTotal = true;
        timeLabel.updateTime(timeLabel.countTime, timeLabel.totalTime);

        // The teacher row appears only when a non-empty nickname exists. The text formats the
        // nickname into a sentence naming the teacher who explains this question.
        if (episode.teacher != null && !StringUtils2.isEmpty(episode.teacher.nickname)) {
            teacherContainer.setVisibility(View.VISIBLE);
            String nick = String.format("本题由%s老师讲解", episode.teacher.nickname);
            teacherName.setText(nick);
            if (!StringUtils2.isEmpty(episode.teacher.avatar)) {
                String avatar = episode.teacher.avatar;
                // Requests the avatar at 35dp in pixels for both sides. On a screen where 35dp is
                // 105px the query is "?width=105&height=105". ReplayUrlBuilder.useTestHost picks
                // the test or the regular gallery host.
                int size = DensityUtils.dpToPx(35.0F);
                StringBuilder builder = new StringBuilder();
                if (ReplayUrlBuilder.useTestHost) {
                    builder.append("http://gallery-test.example");
                } else {
                    builder.append("http://gallery.example");
                }
                builder.append("/android/tutor/images/").append(avatar)
                        .append(String.format("?width=%d&height=%d", Integer.valueOf(size), Integer.valueOf(size)));
                teacherPhoto.loadImage(builder.toString(), DrawableResIds.default_teacher_photo, false);
            }
        }

        // The reload tap restarts the show timer, hides the label and calls pausePlayback, which
        // calls play on the binder.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetHideTimers();
                reloadText.setVisibility(View.INVISIBLE);
                pausePlayback();
            }
        });

        hideBarTimer.start();
        showBarTimer.start();

        // Both feedback buttons stay disabled until the page view's hideLoading callback enables
        // them; either one only shows a thank-you toast.
        helpfulContainer.setEnabled(false);
        helpfulContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("感谢你的评价，我们会持续提高视频录制质量哒");
            }
        });

        unhelpfulContainer.setEnabled(false);
        unhelpfulContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("感谢你的评价，我们会持续提高视频录制质量哒");
            }
        });
    }

    @Override
    public final ActivityPresenter<?> createController() {
        return new ActivityPresenter<>(this);
    }

    @Override
    protected final int getLayoutId() {
        return LayoutResources.activity_replay;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Each action registered here is delivered to handleIntent below.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this)
                                 .addReceiver("DIALOG_CANCELED", this)
                                 .addReceiver("fail.download.replay", this)
                                 .addReceiver("fail.download.replay.resource", this)
                                 .addReceiver("net.from.wifi.to.mobile", this)
                                 .addReceiver("video.hide.bar", this)
                                 .addReceiver("video.show.progress", this)
                                 .addReceiver("video.dismiss.progress", this);
    }

    /**
     * The subclass supplies the dialog used for the mobile data confirmation; handleIntent uses
     * the same class to recognize that dialog's button and cancel events.
     */
    protected abstract Class<? extends BaseDialogFragment> getFragmentClass();

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // On a download failure, playback pauses at the strip's position. Example: a seek percent
        // of 0.25 on a 600000 ms duration pauses at 150000 ms. Then the reload label is shown.
        if ("fail.download.replay".equals(intent.getAction())
                || "fail.download.replay.resource".equals(intent.getAction())) {
            cancelHideTimers();
            if (mediaInfo != null) {
                seekTo((long) (progressStrip.getSeekPercent() * mediaInfo.getDuration()));
            } else {
                seekToStart();
            }
            reloadText.setVisibility(View.VISIBLE);
        } else if ("net.from.wifi.to.mobile".equals(intent.getAction())) {
            cancelHideTimers();
            if (mediaInfo != null) {
                seekTo((long) (progressStrip.getSeekPercent() * mediaInfo.getDuration()));
            } else {
                seekToStart();
            }
            ActivityTracker.getInstance().runWhenActive(new Runnable() {
                @Override
                public void run() {
                    controller.showDialog(getFragmentClass(), null);
                }
            });
        } else if ("DIALOG_BUTTON_CLICKED".equals(intent.getAction())) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, getFragmentClass())) {
                // The first confirmation starts the player. Later ones resume through
                // pausePlayback and clear wifiConfirmed, so the next isMobileDataAllowed call
                // checks the network again.
                if (needsDownload) {
                    needsDownload = false;
                    initPlayer();
                } else {
                    resetHideTimers();
                    pausePlayback();
                    wifiConfirmed = false;
                }
            }
        } else if ("DIALOG_CANCELED".equals(intent.getAction())) {
            DialogIntent cancelIntent = new CancelIntentMatcher(intent);
            // Cancelling the confirmation dialog pauses, shows the reload label and leaves through
            // onBackPressed. Cancelling the loading dialog only ends the strip's seeking state and
            // restarts the hide timer.
            if (cancelIntent.matchesDialog(this, getFragmentClass())) {
                cancelHideTimers();
                if (mediaInfo != null) {
                    seekTo((long) (progressStrip.getSeekPercent() * mediaInfo.getDuration()));
                } else {
                    seekToStart();
                }
                reloadText.setVisibility(View.VISIBLE);
                onBackPressed();
            } else if (cancelIntent.matchesDialog(this, LoadingTextTask.class)) {
                progressStrip.setSeeking(false);
                hideBarTimer.reset();
            }
        } else if ("video.hide.bar".equals(intent.getAction())) {
            // Toggles only while the head bar is visible.
            if (headBar.getVisibility() == View.VISIBLE) {
                toggleBars();
            }
        } else if ("video.show.progress".equals(intent.getAction())) {
            // The loading dialog holds the hide timer until cancelHideTimers dismisses it.
            controller.showDialog(LoadingTextTask.class, null);
            hideBarTimer.paused = true;
        } else if ("video.dismiss.progress".equals(intent.getAction())) {
            cancelHideTimers();
        }
    }

    /**
     * Calls play on the binder and clears the play button's selected state, which the code
     * elsewhere sets after a pause; it does nothing before the service connects.
     */
    final void pausePlayback() {
        if (replayBinder != null) {
            replayBinder.play();
            playButton.setSelected(false);
        }
    }

    /**
     * Dispatches one engine event by its type. Events that need keynoteController expect an
     * earlier ROOM_INFO with keynote info to have created it.
     */
    private void handleEvent(UserData data) {
        switch (data.getType()) {
            case ROOM_INFO: {
                RoomInfoUserData info = (RoomInfoUserData) data;
                if (info == null) {
                    ToastUtils.show("房间还没有创建");
                    finish();
                } else if (info != null && info.keynoteInfo != null) {
                    // The page view is added to the container once and kept for later room info
                    // events.
                    if (loadDialog == null) {
                        loadDialog = new PdfPageView(this);
                        loadDialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        keynoteContainer.addView(loadDialog);
                    }
                    // The controller is created on the first room info and updated in place
                    // afterwards, so its caches and listeners survive repeated events.
                    if (keynoteController == null) {
                        keynoteController = new ReplayKeynoteController(info, episode, new DefaultResourceUrlProvider());
                    } else {
                        keynoteController.update(info, episode);
                    }
                    keynoteController.controlCallback = this;
                    keynoteController.strokeCache.strokeView = strokeView;
                    ReplayKeynoteController keynote = keynoteController;
                    PdfPageView pageView = loadDialog;
                    // While restoring, no page is shown here; onSimulatedRoomStart later shows
                    // pendingPage.
                    boolean showCurrentPage = !restoring;
                    if (pageView != null) {
                        keynote.pageListener = this;
                        keynote.pageView = pageView;
                        if (showCurrentPage) {
                            keynote.showPage(keynote.getCurrentPageId(), false);
                        }
                        // The controller is registered with the resource cache before load, so
                        // resource callbacks triggered by load reach it.
                        ReplayResourceCache.getInstance().listeners.add(keynote);
                        keynote.load();
                    }
                }

                if (info != null && episode != null) {
                    // Without a start time the progress is zero. Otherwise it is the wall-clock
                    // time since start; for example, a start 10 s ago posts 10000 ms.
                    if (info.startTime <= 0) {
                        controls.setProgress(0, episode.durationMs);
                    } else {
                        long currentTime = System.currentTimeMillis();
                        controls.postProgress(currentTime - info.startTime, episode.durationMs);
                    }
                }

                // When media info is known, the strip's position replaces the value just set.
                // Example: 0.5 of 600000 ms gives 300000 ms.
                if (mediaInfo != null) {
                    controls.setProgress((long) (progressStrip.getSeekPercent() * mediaInfo.getDuration()),
                            mediaInfo.getDuration());
                }

                if (keynoteController != null) {
                    keynoteController.ready = true;
                    if (restoring) {
                        // While restoring, the controller's current page becomes the page to show
                        // when restoring ends.
                        pendingPage = keynoteController.getCurrentPageId();
                    }
                }
                break;
            }
            case PAGE_TO: {
                PageToUserData pageToData = (PageToUserData) data;
                // While restoring, only the target page is remembered; later PAGE_TO events
                // overwrite it, so only the last one is shown.
                if (restoring) {
                    pendingPage = pageToData.pageId;
                } else {
                    keynoteController.showPage(pageToData.pageId, false);
                }
                break;
            }
            case STROKE: {
                StrokeUserData strokeData = (StrokeUserData) data;
                Stroke stroke = new Stroke(strokeData);
                // A stroke is drawn immediately only when not restoring. In both cases it is
                // cached under its page id, so onPageReady can redraw it.
                if (!restoring) {
                    strokeView.addStroke(stroke);
                }
                StrokeCache strokeCache = keynoteController.strokeCache;
                int pageId = strokeData.currentPageId;
                List<Stroke> strokes = strokeCache.strokesByPage.get(pageId);
                if (strokes == null) {
                    strokes = new ArrayList<>();
                    strokeCache.strokesByPage.put(pageId, strokes);
                }
                strokes.add(stroke);
                break;
            }
            case UPDATE_SECTION_RESULT:
            // Both update types carry a section list. A null list, or a missing controller, leaves
            // the keynote unchanged.
            case UPDATE_SECTION: {
                List<KeynoteSection> sections = null;
                if (data instanceof UpdateSectionResultUserData) {
                    sections = ((UpdateSectionResultUserData) data).sections;
                } else if (data instanceof UpdateSectionUserData) {
                    sections = ((UpdateSectionUserData) data).sections;
                }

                if (sections != null && keynoteController != null) {
                    keynoteController.updateSections(sections);
                }
                break;
            }
            case END_CLASS: {
                onReplayEnded();
                break;
            }
            case INSERT_PAGE_AFTER: {
                if (keynoteController != null) {
                    ReplayKeynoteController keynote = keynoteController;
                    InsertPageUserData insertData = (InsertPageUserData) data;
                    // Inserts the new page right after the current one. Example: pages [A, B, C]
                    // with current B at index 1 become [A, B, New, C].
                    PageRef afterRef = keynote.getPageRef(insertData.currentPageId);
                    if (afterRef != null) {
                        SectionRef sectionRef = keynote.getSectionRef(afterRef.sectionId);
                        List<Page> pages = sectionRef.section.pages;
                        if (pages == null) {
                            pages = new ArrayList<>();
                        }
                        int index = pages.indexOf(afterRef.page);
                        if (index >= 0 && index < pages.size()) {
                            index++;
                            pages.add(index, insertData.page);
                            sectionRef.section.pages = pages;
                        }
                        // The new page is registered and shown even when the current page was not
                        // found in its section list.
                        PageRef newRef = new PageRef();
                        newRef.sectionId = afterRef.sectionId;
                        newRef.page = insertData.page;
                        keynote.pageRefs.put(insertData.page.id, newRef);
                        // If the current id is missing from pageIds, indexOf returns -1 and the
                        // new id goes to the front.
                        int afterIndex = keynote.pageIds.indexOf(insertData.currentPageId);
                        keynote.pageIds.add(afterIndex + 1, Integer.valueOf(insertData.page.id));
                        keynote.showPage(newRef.page.id, false);
                        // Only PDF pages request their resource from the cache here.
                        if (newRef.page.type == CommonEnum.PageType.PDF) {
                            ReplayResourceCache.getInstance().requestResource(newRef.page.resourceId,
                                    keynote.resourceCallback);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the engine's position, reported in seconds. A value of -1 counts as 0, and 42 becomes
     * 42000 ms.
     */
    final void seekToCurrent() {
        if (replayBinder != null) {
            int progress = replayBinder.getPlayProgress();
            updateProgress((progress == -1 ? 0 : progress) * 1000L);
        }
    }

    /**
     * Pauses and shows the engine's current position rather than zero. When mediaInfo is null, as
     * in the fallbacks that call it, the display is not updated.
     */
    private void seekToStart() {
        if (replayBinder != null) {
            replayBinder.pause();
            seekToCurrent();
            playButton.setSelected(true);
            progressStrip.setSeeking(false);
        }
    }

    /**
     * Pauses and moves the displayed position only; the engine itself is not seeked. The selected
     * state marks the play button as paused.
     */
    private void seekTo(long time) {
        if (replayBinder != null) {
            replayBinder.pause();
            updateProgress(time);
            playButton.setSelected(true);
            progressStrip.setSeeking(false);
        }
    }

    /**
     * Both views take milliseconds against the media duration; nothing is updated before media
     * info arrives.
     */
    private void updateProgress(long time) {
        if (mediaInfo != null) {
            controls.setProgress(time, mediaInfo.getDuration());
            progressStrip.setProgressByTime(time, mediaInfo.getDuration());
        }
    }

    @Override
    public void onDestroy() {
        // Release and listener removal sit inside a try block, so an exception from either is
        // logged and does not stop the rest of the teardown.
        if (replayBinder != null) {
            try {
                replayBinder.release();
                replayBinder.removeListener(this);
            } catch (Exception e) {
                Logger.log(this, "", e);
            }
        }
        cancelHideTimers();
        if (replayBinder != null) {
            replayBinder.removeListener(this);
            replayBinder.release();
        }

        try {
            // An exception from unbinding is logged, so teardown continues.
            ReplayService.unbind(this, serviceConnection);
        } catch (Exception e) {
            Logger.log(this, "", e);
        }

        setVolumeControlStream(savedVolumeStream);

        if (keynoteController != null) {
            keynoteController.release();
        }

        // The next instance sees "mobile" until its onCreate refreshes the value.
        networkType = "mobile";
        hideBarTimer.stopped = true;
        showBarTimer.stopped = true;
        progressStrip.release();
        controls.cancelProgress();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs the same teardown as onDestroy, after the default back handling.
        super.onBackPressed();

        progressStrip.getPlayedTime();

        if (replayBinder != null) {
            try {
                replayBinder.release();
                replayBinder.removeListener(this);
            } catch (Exception e) {
                Logger.log(this, "", e);
            }
        }
        cancelHideTimers();
        if (replayBinder != null) {
            replayBinder.removeListener(this);
            replayBinder.release();
        }

        try {
            ReplayService.unbind(this, serviceConnection);
        } catch (Exception e) {
            Logger.log(this, "", e);
        }

        setVolumeControlStream(savedVolumeStream);

        if (keynoteController != null) {
            keynoteController.release();
        }

        networkType = "mobile";
        hideBarTimer.stopped = true;
        showBarTimer.stopped = true;
        progressStrip.release();
        controls.cancelProgress();
    }

    @Override
    public final void onSimulatedRoomStart() {
        // Ends restoring, so later pages and strokes show at once, and shows the page held during
        // restoring.
        restoring = false;
        if (keynoteController != null) {
            bindLoadDialog();
            keynoteController.showPage(pendingPage, true);
        }
    }

    @Override
    public final void onMediaInfo(MediaInfo data) {
        mediaInfo = data;
    }

    @Override
    public final void onSimulatedRoomFinished() {
        // Only acts once both media info and the service are present. The position in seconds
        // becomes milliseconds; for example, 600 s on a 600000 ms duration reaches the end and
        // calls onReplayEnded.
        if (mediaInfo != null && replayBinder != null) {
            findViewById(ViewIdResources.play).setSelected(false);

            long current = replayBinder.getPlayProgress() * 1000L;
            if (mediaInfo != null) {
                controls.postProgress(current, mediaInfo.getDuration());
                progressStrip.setPlayback(current, mediaInfo.getDuration());

                if (current >= mediaInfo.getDuration()) {
                    onReplayEnded();
                }
            }
        }
        // Runs even without media info, so the strip always leaves its seeking state.
        progressStrip.setSeeking(false);
    }

    @Override
    public final boolean isThemeEnabled() {
        return true;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
    }

    final void cancelHideTimers() {
        // Dismisses the loading dialog, restarts the hide timer and holds the show timer.
        controller.dismissDialog(LoadingTextTask.class);
        hideBarTimer.reset();
        showBarTimer.paused = true;
    }

    final void resetHideTimers() {
        ShowProgressTimer timer = showBarTimer;
        // Unpauses the show timer with its countdown set to 300.
        timer.paused = false;
        timer.countdown = 300;
    }

    /**
     * Receives a fraction of the duration from the progress strip. Example: 0.5 on a 600000 ms
     * duration shows 300000 ms and seeks the engine to 300 s.
     */
    @Override
    public final void onPosition(float percent) {
        resetHideTimers();
        bindLoadDialog();

        if (replayBinder != null && mediaInfo != null) {
            // Pending storage requests are cancelled before the seek.
            storageCallback.cancelAllApi();
            long time = (long) (mediaInfo.getDuration() * percent);
            updateProgress(time);
            ReplayManager binder = replayBinder;
            // The engine seeks in whole seconds, so any milliseconds are truncated.
            int seconds = (int) (time / 1000L);
            if (binder.engine != null) {
                Logger.log(binder);
                binder.engine.seek(seconds);
                // A paused replay starts playing after the seek.
                if (!binder.playing) {
                    binder.play();
                }
            } else {
                Logger.log(binder);
            }
            reloadText.setVisibility(View.INVISIBLE);
        }
        hideBarTimer.reset();
    }

    /**
     * Attaches a delegate to the page view. Its hideLoading enables the feedback buttons, cancels
     * the timers and detaches itself, so it fires once per binding.
     */
    private void bindLoadDialog() {
        if (loadDialog != null) {
            loadDialog.setLoadDialogDelegate(new LoadDialogDelegate() {
                @Override
                public void showLoading() {
                    resetHideTimers();
                }

                @Override
                public void hideLoading() {
                    helpfulContainer.setEnabled(true);
                    unhelpfulContainer.setEnabled(true);
                    cancelHideTimers();
                    loadDialog.setLoadDialogDelegate(null);
                }
            });
        }
    }

    /**
     * Moves only the time label to the given fraction; the engine and the strip keep their state,
     * and the hide timer is held.
     */
    @Override
    public final void onDuration(float percent) {
        if (replayBinder != null && mediaInfo != null) {
            long time = (long) (mediaInfo.getDuration() * percent);
            controls.setProgress(time, mediaInfo.getDuration());
            reloadText.setVisibility(View.INVISIBLE);
            hideBarTimer.paused = true;
        }
    }

    /**
     * Pauses, fills both progress views to the full duration and marks the button as paused. The
     * button's listener is replaced with one that restarts from 0 and then restores the normal
     * listener through bindPlayButton.
     */
    private void onReplayEnded() {
        if (replayBinder != null) {
            replayBinder.pause();
            cancelHideTimers();
            if (mediaInfo != null) {
                controls.setProgress(mediaInfo.getDuration(), mediaInfo.getDuration());
                progressStrip.setPlayback(mediaInfo.getDuration(), mediaInfo.getDuration());
            }
            findViewById(ViewIdResources.play).setSelected(true);
            ViewUtils.setClickListenerRecursively(findViewById(ViewIdResources.play), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPosition(0.0F);
                    bindPlayButton();
                }
            });
        }
    }

    /**
     * The engine is toggled by its own playing flag first. The button's selected state before the
     * flip then decides the UI step: unselected shows the current position and holds the hide
     * timer, selected with the reload label visible hides the label, and otherwise the bars
     * toggle.
     */
    final void bindPlayButton() {
        ViewUtils.setClickListenerRecursively(playButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplayManager binder = replayBinder;
                if (binder != null) {
                    if (binder.engine != null) {
                        Logger.log(binder);
                        if (binder.playing) {
                            binder.pause();
                        } else {
                            binder.play();
                        }
                    } else {
                        Logger.log(binder);
                    }
                }
                if (!v.isSelected()) {
                    seekToCurrent();
                    hideBarTimer.paused = true;
                } else if (reloadText.getVisibility() == View.VISIBLE) {
                    reloadText.setVisibility(View.INVISIBLE);
                    resetHideTimers();
                } else {
                    toggleBars();
                }
                v.setSelected(!v.isSelected());
            }
        });
    }

    /**
     * Subclass supplies the user id that initPlayer places in the ticket.
     */
    public abstract int getUserId();

    /**
     * The label and the progress bar follow the label's current visibility. The teacher photo
     * depends on the head bar, which this method does not change.
     */
    protected final void toggleBars() {
        View label = controls.labelView.view;
        View progressBar = controls.progressBarView.view;

        if (label.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(label);
            ViewUtils.hide(progressBar);
        } else {
            ViewUtils.show(label);
            ViewUtils.show(progressBar);
        }

        if (headBar.getVisibility() == View.VISIBLE) {
            ViewUtils.show(teacherPhoto);
            hideBarTimer.reset();
        } else {
            ViewUtils.hide(teacherPhoto);
        }
    }

    @Override
    public final void onPageChanged(PageRef ref) {
        if (ref != null) {
            ReplayKeynoteController keynote = keynoteController;
            // An exercise question inside a composite section counts its position among the
            // parent's children. Example: the third of five children gives "3/5". Any other page
            // uses its index in pageIds plus one over the page count.
            if (keynote.exercise != null && ref != null && keynote.exercise.id != 0) {
                if (keynote.exercise.status != CommonEnum$ExerciseStatus.AFTER && !keynote.ready) {
                    SectionRef sectionRef = keynote.getSectionRef(ref.sectionId);
                    if (sectionRef.section.type == CommonEnum.KeynoteSectionType.QUESTION) {
                        QuestionSection question = (QuestionSection) sectionRef.section;
                        if (question.questionRole == CommonEnum.QuestionRole.EXERCISE) {
                            SectionRef parentRef = keynote.getSectionRef(sectionRef.parentId);
                            if (parentRef.section instanceof CompositeSection) {
                                CompositeSection parent = (CompositeSection) parentRef.section;
                                Iterator<KeynoteSection> iterator = parent.children.iterator();
                                int position = 1;
                                while (iterator.hasNext() && iterator.next().id != question.id) {
                                    position++;
                                }
                                // position label within the exercise, computed but not shown
                                String.format("%d/%d", Integer.valueOf(position),
                                        Integer.valueOf(parent.children.size()));
                                return;
                            }
                        }
                    }
                    String.format("%d/%d", Integer.valueOf(keynote.pageIds.indexOf(Integer.valueOf(ref.page.id)) + 1),
                            Integer.valueOf(keynote.pageIds.size()));
                } else {
                    String.format("%d/%d", Integer.valueOf(keynote.pageIds.indexOf(Integer.valueOf(ref.page.id)) + 1),
                            Integer.valueOf(keynote.pageIds.size()));
                }
            }
        }
    }

    @Override
    public final void onPageReset() {
        // Clears the drawn strokes when the page view resets.
        strokeView.clear();
    }

    @Override
    public final void onPageReady(String pageId, int index, Rect size) {
        new StringBuilder("page size ").append(size);
        Logger.log(this);
        if (keynoteController != null) {
            ReplayKeynoteController keynote = keynoteController;
            PageRef current = keynote.getPageRef(keynote.getCurrentPageId());
            boolean pageMatches = false;
            // The ready page must have the current page's resource index. It then matches if it is
            // a blank page reported with a null id at index 0, or if its id equals the cache path
            // of the current page's resource.
            if (current != null && current.page != null && index == current.page.resourceIndex) {
                pageMatches = current.page.type == CommonEnum.PageType.BLANK && pageId == null && index == 0
                        || TextUtils.equals(pageId, ReplayResourceCache.getInstance().getCachePath(
                                keynote.episode, current.page.resourceId, keynote.resourceCallback));
            }
            if (pageMatches) {
                PageRef pageRef = keynoteController.getPageRef(keynoteController.getCurrentPageId());
                StrokeCache strokeCache = keynoteController.strokeCache;
                if (strokeCache.strokeView != null) {
                    // A null size hides the stroke view; otherwise the view takes the page's
                    // rectangle as its viewport.
                    if (size == null) {
                        strokeCache.strokeView.setVisibility(View.INVISIBLE);
                    } else {
                        strokeCache.strokeView.setVisibility(View.VISIBLE);
                        strokeCache.strokeView.setViewportRect(size);
                    }
                }
                // The page's stored strokes are drawn first and the cached strokes for the page
                // after them, so the cached strokes are drawn over them; a page with no cache gets
                // an empty list.
                strokeView.clear();
                List<Stroke> strokes = Stroke.parse(pageRef.page.strokes);
                strokeView.drawStrokes(strokes);
                List<Stroke> cached = keynoteController.strokeCache.strokesByPage.get(pageRef.page.id);
                strokeView.drawStrokes(cached == null ? new LinkedList<Stroke>() : cached);
            }
        }
    }
}
