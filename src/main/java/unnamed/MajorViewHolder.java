package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * Holds one major row's views, filled by ViewInjector from the annotations.
 */
final class MajorViewHolder implements ActivityCallbacks {

    @InjectView(id = R.id.text_major)
    TextView majorText;

    @InjectView(id = R.id.checked_right)
    ImageView checkedIcon;
}
