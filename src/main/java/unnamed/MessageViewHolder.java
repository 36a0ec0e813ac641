/*
 * Holds the unread icon, title and time views of one message row, each tied by @ViewId to the row
 * layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

final class MessageViewHolder implements ActivityCallbacks {

    @ViewId(R.id.message_unread)
    ImageView unreadIcon;

    @ViewId(R.id.message_title)
    TextView titleText;

    @ViewId(R.id.message_time)
    TextView timeText;
}
