/*
 * Holds the major label and check icon of one major setting row, each tied by @ViewId.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

final class MajorViewHolder implements ActivityCallbacks {

    @ViewId(R.id.text_major)
    TextView majorText;

    @ViewId(R.id.checked_right)
    ImageView checkedIcon;
}
