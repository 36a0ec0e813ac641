/*
 * Holds the four views of a feedback list row, filled by ViewInjector from their ViewId
 * annotations; the byte constructor lets FeedbackListAdapter create it despite the private
 * no-argument constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.app.resources.R;

final class FeedbackListHolder implements ActivityCallbacks {
    @ViewId(R.id.has_new_text_hint)
    TextView newHint;
    @ViewId(R.id.feedback_time)
    TextView time;
    @ViewId(R.id.feedback_title)
    TextView title;
    @ViewId(R.id.feedback_unread)
    ImageView unreadIcon;

    private FeedbackListHolder() {
    }

    FeedbackListHolder(byte b) {
        this();
    }
}
