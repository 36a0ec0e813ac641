/*
 * Holds the course name and selected-count text views of one keypoint setting row.
 */
package unnamed;

import android.widget.TextView;

import info.o2147.zfd903g.R;

final class KeypointSettingViewHolder implements ActivityCallbacks {
    @ViewId(R.id.text_course)
    TextView courseText;

    @ViewId(R.id.text_count)
    TextView countText;

}
