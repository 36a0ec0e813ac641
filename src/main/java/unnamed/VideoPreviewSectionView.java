/*
 * Labeled section whose content is a VideoPreviewBox. createContentView builds the box with equal
 * padding, and bindContent copies the ids and episode from a VideoPreviewWrapper into it. It then
 * loads a thumbnail sized to the box and shows the file size and duration.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.s.video.data.VideoPreviewWrapper;
import com.vallenix.android.uni.ui.LabeledSectionView;
import com.vallenix.tutor.data.course.Episode;

public final class VideoPreviewSectionView extends LabeledSectionView {
    public VideoPreviewSectionView(Context context) {
        super(context);
    }

    @Override
    protected final View createContentView() {
        VideoPreviewBox box = new VideoPreviewBox(getContext());
        // The same shared value pads all four sides.
        int padding = NotificationHelper.padding;
        box.setPadding(padding, padding, padding, padding);
        return box;
    }

    @Override
    protected final void bindContent(View contentView, Object data) {
        VideoPreviewBox view = (VideoPreviewBox) contentView;
        VideoPreviewWrapper item = (VideoPreviewWrapper) data;
        // A null item leaves the box's fields and views as they were.
        if (item != null) {
            view.questionId = item.getQuestionId();
            view.courseId = item.getCourseId();
            Episode ep = item.getEpisode();
            // Without an episode the box keeps whatever episode it already held.
            if (ep != null) {
                view.episode = ep;
                if (StringUtils2.isNotEmpty(ep.thumbUrl)) {
                    AsyncImageView asyncImageView = view.thumbnail;
                    String thumbUrl = ep.thumbUrl;
                    // Size comes from the current layout; before layout both are 0, so the query
                    // asks for width=0&height=0.
                    int width = view.getWidth();
                    int height = view.getHeight();
                    String url;
                    // Absolute URLs only get the size query appended. Relative paths are prefixed
                    // with the host chosen by useTestHost, for example "a.jpg" at 300x200
                    // becomes host + "/android/tutor/images/a.jpg?width=300&height=200".
                    if (thumbUrl.startsWith("http")) {
                        url = thumbUrl
                                + String.format("?width=%d&height=%d", width, height);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        if (ReplayUrlBuilder.useTestHost) {
                            sb.append("http://gallery-test.example");
                        } else {
                            sb.append("http://gallery.example");
                        }
                        sb.append("/android/tutor/images/").append(thumbUrl);
                        sb.append(String.format("?width=%d&height=%d", width, height));
                        url = sb.toString();
                    }
                    asyncImageView.loadImage(url);
                }
                // The size is cast to long for the formatter, which renders it with a readable
                // unit.
                view.sizeText.setText(Formatter.formatFileSize(view.getContext(),
                        (long) ep.size));
                view.durationText.setText(MillisTimeFormatter.formatDuration(ep.durationMs));
            }
        }
    }
}
