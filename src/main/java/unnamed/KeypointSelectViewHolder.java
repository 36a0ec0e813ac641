/*
 * Holds the tree indicator, title and checkable view of one optional-keypoint select row, each
 * tied by @ViewId to that row's layout.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

final class KeypointSelectViewHolder implements ActivityCallbacks {

    @ViewId(R.id.tree_indicator)
    ImageView treeIndicator;

    @ViewId(R.id.text_title)
    TextView titleText;

    @ViewId(R.id.checked_btn)
    CheckedTextView checkedText;
}
