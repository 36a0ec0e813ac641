/*
 * Shows one voice message as a bubble. The caller sets the url, the duration and the delegate, and
 * toggles the progress and resend indicators. setDuration writes the seconds label and widens the
 * bubble in proportion to the duration. refreshUnreadState uses the url as the key for a flag
 * lookup in GroupBulletinStore, so setUrl has to run first. Taps on the bubble and on the resend
 * button go to the delegate together with this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.app.client.R;

public final class AudioRecordView extends FbLinearLayout {
    /**
     * The bubble widths are in pixels, derived once per class load; getWidthByDuration maps
     * durations between these two bounds.
     */
    private static final int maxWidth = DensityUtils.dpToPx(230f);
    private static final int minWidth = DensityUtils.dpToPx(40f); 
    /**
     * Package-private, so the delegate can read it directly; it is also the key used by
     * refreshUnreadState.
     */
    String url;
    private long duration;
    /**
     * Loaded in initView for the theme active at that time; nothing here starts it.
     */
    AnimationDrawable playAnimation;
    /**
     * Held for callers; no method here uses it.
     */
    public ResourceDownloadApi downloadApi;
    AudioRecordDelegate delegate;
    @ViewId(R.id.voice_piece)               LinearLayout voicePiece;
    @ViewId(R.id.text)                      private TextView durationText;
    @ViewId(R.id.play_indicator)            ImageView playIndicator;
    @ViewId(R.id.progress)                  private ProgressBar progressBar;
    @ViewId(R.id.fail_resend)               private TextView resendButton;
    @ViewId(R.id.unread)                    private ImageView unreadIcon;

    
    public AudioRecordView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_audio_record_item, this);
        ViewInjector.injectViews(this, this);

        // The cast requires this resource to be an AnimationDrawable; any other drawable throws
        // ClassCastException.
        playAnimation = (AnimationDrawable) NightModeHelper.getDrawable(getContext(), ThemePlugin.getInstance().getTheme(), R.drawable.animation_list_voice_play);

        setOrientation(HORIZONTAL);
        voicePiece.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (delegate != null) delegate.onVoiceClick(AudioRecordView.this);
            }
        }); 
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (delegate != null) delegate.onResendClick(AudioRecordView.this);
            }
        });
        voicePiece.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(final View view) {
                // A long press is consumed only when a delegate is set; returning false otherwise
                // lets the system keep handling it.
                if (delegate != null) return true;
                return false;
            }
        });
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
    
    public final long getDuration() {
        return duration;
    }

    public final void setDuration(final long duration) {
        this.duration = duration;
        // Renders the seconds count followed by a double-quote mark, so a value of 12 shows as
        // 12".
        durationText.setText(String.format("%d\"", DurationUtils.toSeconds(this.duration)));
        // Runs after the field is assigned, because getWidthByDuration reads the stored duration.
        durationText.setWidth(getWidthByDuration());
    }

    public final void setProgressVisible(final boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setResendVisible(final boolean visible) {
        resendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void refreshUnreadState() {
        // Shows the unread icon only when the store has a flag for this url.
        boolean unread = GroupBulletinStore.getInstance().isFlagSet(url);
        unreadIcon.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    public final void setDownloadPublicResourceApi(final ResourceDownloadApi downloadApi) {
        this.downloadApi = downloadApi;
    }

    private int getWidthByDuration() {
        // Linear map: a duration of 1000 gives minWidth, 60000 gives maxWidth, and 30500 lands
        // exactly halfway. The product is computed in long arithmetic because duration is a long,
        // and only the final result is narrowed to int.
        return (int) ((maxWidth - minWidth) * (duration - 1000L) / 59000L + minWidth);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The backgrounds, icons and text colour are reapplied through the theme plugin, so they
        // follow the current theme.
        getThemePlugin().applyBackground(voicePiece, R.drawable.selector_bg_voice_piece);
        getThemePlugin().applyBackground(resendButton, R.drawable.icon_send_failed);
        getThemePlugin().applyImageResource(playIndicator, R.drawable.icon_voice_play_3);
        getThemePlugin().applyImageResource(unreadIcon, R.drawable.icon_audio_unread);
        getThemePlugin().applyTextColor(durationText, R.color.text_039);
    }

    
    public final void setDelegate(AudioRecordDelegate delegate) {
        this.delegate = delegate;
    }
}
