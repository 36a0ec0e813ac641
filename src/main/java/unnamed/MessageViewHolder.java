package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * Holds one message row's views, filled by ViewInjector from the annotations.
 */
final class MessageViewHolder implements ActivityCallbacks {

    @InjectView(id = R.id.message_unread)
    ImageView unreadIcon;

    @InjectView(id = R.id.message_title)
    TextView titleText;

    @InjectView(id = R.id.message_time)
    TextView timeText;
}
