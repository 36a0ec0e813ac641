/*
 * Handles taps on voice rows. A tap plays or pauses the row's clip through the player obtained
 * from the panel's delegate, and a resend tap opens the reload dialog. Playing a row marks it as
 * the panel's playingItem, starts its animation and hooks in the panel's playback listener.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;

import java.io.File;
import java.io.IOException;

public abstract class VoiceItemDelegate implements AudioRecordDelegate {
    final VoiceCommentPanel panel;

    public VoiceItemDelegate(VoiceCommentPanel panel) {
        this.panel = panel;
    }

    public abstract PlaybackController getPlayer();

    @Override
    public void onVoiceClick(AudioRecordView voiceView) {
        if (panel.delegate != null) {
            PlaybackController player = panel.delegate.getPlayer();
            if (player != null) {
                // Tapping a different row, or tapping the same row while it is paused, starts
                // playback. Tapping the playing row while it plays only pauses it.
                boolean shouldPlay = (voiceView == panel.playingItem && !player.isPlaying())
                        || voiceView != panel.playingItem;
                if (player.isPlaying()) {
                    player.pause();
                }
                String url = voiceView.getUrl();
                if (shouldPlay) {
                    panel.playingItem = voiceView;
                    voiceView.playIndicator.setImageDrawable(voiceView.playAnimation);
                    voiceView.playAnimation.start();
                    player.setCallback(panel.playbackListener);
                    try {
                        player.playFile(url);
                        // Once the file exists locally and its store flag is set, the flag is
                        // cleared and the row's unread marker is refreshed.
                        if (StringUtils2.isNotEmpty(voiceView.url) && new File(voiceView.url).exists()) {
                            if (GroupBulletinStore.getInstance().isFlagSet(url)) {
                                GroupBulletinStore.getInstance().setFlag(url, false);
                                voiceView.refreshUnreadState();
                            }
                        }
                    } catch (IOException e) {
                        Logger.error(panel, "", e);
                        // If playback fails, the error is logged and the row's icon is restored.
                        panel.resetPlayingItem();
                    }
                }
            }
        }
    }

    @Override
    public final void onResendClick(AudioRecordView voiceView) {
        if (voiceView != null) {
            // The row is stored before the dialog opens, so the tapped row is available from the
            // panel while the dialog is up.
            panel.currentItem = voiceView;
            ((FbActivity) panel.getContext()).controller.showDialog(ReloadOption.class, null);
        }
    }
}
