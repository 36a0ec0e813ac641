/*
 * Preview card for one video: it inflates its layout, binds views by id, and on a play click opens
 * the replay screen for the episode, or shows a toast when there is no network. Every click
 * records a tracking event with the question and course ids, whether or not playback starts.
 * questionId, courseId and episode are set from outside by the section view. applyTheme recolors
 * the texts, the play icon and the cover background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.s.video.activity.VideoReplayActivity;
import com.vallenix.android.s.video.data.VideoPreviewFrogData;
import com.vallenix.tutor.data.course.Episode;

import info.o2147.zfd903g.R;

public final class VideoPreviewBox extends FbFrameLayout {
    int questionId;
    int courseId;
    /**
     * Null until bound; a click then opens nothing, though the click is still tracked.
     */
    Episode episode;
    @ViewId(R.id.size)
    TextView sizeText;
    @ViewId(R.id.duration)
    TextView durationText;
    @ViewId(R.id.play)
    private ImageView playButton;
    @ViewId(R.id.video_thumbnail)
    AsyncImageView thumbnail;

    public VideoPreviewBox(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.video_view_preview_box, this);
        // Injection must follow inflation so the annotated fields find their views; playButton is
        // used right after.
        ViewInjector.injectViews(this, this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(R.string.network_not_available);
                } else if (episode != null) {
                    // Assumes the box was created with an Activity context.
                    VideoReplayActivity.start((Activity) getContext(),
                            episode);
                }
                FrogTracker tracker = FrogTracker.getInstance();
                int i = questionId;
                int clickedCourseId = VideoPreviewBox.this.courseId;
                // Both strings are non-empty literals, so the event is always added.
                if (StringUtils2.isNotEmpty("Analysis") && StringUtils2.isNotEmpty("videoPreview")) {
                    tracker.add(new VideoPreviewFrogData(i, clickedCourseId, "/click", "Analysis", "videoPreview"));
                }
            }
        });
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(sizeText, R.color.text_033);
        getThemePlugin().applyTextColor(durationText, R.color.text_033);
        getThemePlugin().applyImageResource(playButton, R.drawable.selector_icon_video_play);
        getThemePlugin().applyBackgroundToChild(this, R.id.cover, R.color.bg_039);
    }
}
