/*
 * Lists a comment's voice clips as AudioRecordView rows and plays them in sequence. For each clip,
 * addVoices registers its resource id with the ResourceLoader under a local cache path, adds a
 * row, and asks the loader to fetch it. VoiceItemDelegate sets playingItem on a tap and installs
 * playbackListener. When a clip completes, that listener resets the finished row and taps the next
 * row, which chains playback down the list. playingItem and currentItem are shared with
 * VoiceItemDelegate.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.addon.ResourceMeta;
import com.vallenix.android.s.homework.Comment;

import info.o2147.zfd903g.R;

import java.util.List;

public final class VoiceCommentPanel extends FbLinearLayout {
    @ViewId(R.id.label)
    private TextView labelView;
    @ViewId(R.id.tip)
    private TextView tipView;
    /**
     * Each row is given this value when it is created, so setDelegate must run before addVoices.
     */
    VoiceItemDelegate delegate;
    public ResourceLoader resourceStore;
    /**
     * The row most recently started; resetPlayingItem only restores its icon and keeps the
     * reference.
     */
    AudioRecordView playingItem;
    /**
     * The row whose resend was tapped, set by VoiceItemDelegate.onResendClick.
     */
    public AudioRecordView currentItem;
    PlayCallback playbackListener = new PlayCallback() {
        @Override
        public final void onPrepared() {
            // empty method
        }

        @Override
        public final void onBuffering(boolean buffering) {
            // empty method
        }

        @Override
        public final void onProgress(int position) {
            // empty method
        }

        @Override
        public final void onPause() {
            // empty method
        }

        @Override
        public final void onResume() {
            // empty method
        }

        @Override
        public final void onComplete() {
            // Calls performClick on the next row's voice piece, which simulates a tap on it; after
            // the last row, playback simply stops.
            resetPlayingItem();
            AudioRecordView next = getNextAudioItemView();
            if (next != null) {
                next.voicePiece.performClick();
            }
        }

        @Override
        public final void onError(int what) {
            // empty method
        }

        @Override
        public final void onStop() {
            resetPlayingItem();
        }
    };

    public VoiceCommentPanel(Context context, ResourceLoader resourceLoader) {
        super(context);
        this.resourceStore = resourceLoader;
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_voice_comment_panel, this);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void addVoices(List<Comment.Voice> voiceList) {
        // An empty or null list leaves the panel unchanged.
        if (!CollectionUtils.isEmpty(voiceList)) {
            // When storage is not ready, only the tip is shown and no rows are added.
            if (!NetworkUtils.isStorageReady()) {
                tipView.setVisibility(VISIBLE);
                return;
            }
            tipView.setVisibility(GONE);
            int i = 0;
            while (i < voiceList.size()) {
                Comment.Voice voice = voiceList.get(i);
                // Null entries are skipped but still count toward isLast, so if the final entry is
                // null, no row gets the larger bottom margin.
                if (voice == null) {
                    i++;
                } else {
                    String voiceId = voice.getVoiceId();
                    // Resolve the audio cache directory on first use
                    if (StringUtils2.isEmpty(ResourceLoader.cachePath)) {
                        ResourceLoader.cachePath = NetworkUtils.getStorageDir().getAbsolutePath() + "/audio/";
                    }
                    // For a voice id v1, the path is cachePath + "voice_v1", which is both the
                    // row's URL and the key for its metadata.
                    String path = ResourceLoader.cachePath + "voice_" + voiceId;
                    ResourceLoader loader = this.resourceStore;
                    String resourceId = voice.getVoiceId();
                    ResourceMeta meta = new ResourceMeta();
                    meta.setResourceId(resourceId);
                    // The metadata is keyed by local path, so the loader can map that path back to
                    // the voice's resource id.
                    loader.resourceMetas.put(path, meta);

                    long duration = voice.getDuration();
                    boolean isLast = (i == voiceList.size() - 1);
                    AudioRecordView audioRecordView = new AudioRecordView(getContext());
                    audioRecordView.setUrl(path);
                    audioRecordView.setDuration(duration);
                    audioRecordView.setDelegate(delegate);
                    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // The last row gets the edge margin below it; every other row gets the small
                    // margin.
                    params.bottomMargin = isLast ? ScreenDimens.marginEdge : ScreenDimens.marginSmall;
                    params.leftMargin = ScreenDimens.marginNormal;
                    params.rightMargin = ScreenDimens.marginNormal;
                    addView(audioRecordView, params);
                    this.resourceStore.loadResource(audioRecordView.getUrl(), audioRecordView);
                    i++;
                }
            }
        }
    }

    /**
     * Finds playingItem among the children and returns the child after it. Rows are appended after
     * the inflated views, so the child after a row is another row or nothing.
     */
    final AudioRecordView getNextAudioItemView() {
        if (playingItem == null) {
            return null;
        }
        int nextIndex = 0;
        int i = 0;
        while (true) {
            if (i >= getChildCount()) {
                break;
            }
            View child = getChildAt(i);
            if ((child instanceof AudioRecordView) && child == playingItem) {
                nextIndex = i + 1;
                break;
            }
            i++;
        }
        if (nextIndex < getChildCount()) {
            return (AudioRecordView) getChildAt(nextIndex);
        }
        return null;
    }

    /**
     * Stops the row's animation and restores the static play icon. playingItem itself is left
     * unchanged.
     */
    final void resetPlayingItem() {
        if (playingItem != null) {
            AudioRecordView playingItem = this.playingItem;
            playingItem.playAnimation.stop();
            playingItem.getThemePlugin().applyImageResource(playingItem.playIndicator, R.drawable.icon_voice_play_3);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, R.color.text_206);
        getThemePlugin().applyTextColor(tipView, R.color.text_013);
    }

    public final void setDelegate(VoiceItemDelegate voiceItemDelegate) {
        delegate = voiceItemDelegate;
    }
}
