/*
 * Holds the year label and check icon of one exam-year row, each tied by @ViewId to the row
 * layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

final class ExamYearViewHolder implements ActivityCallbacks {

    @ViewId(R.id.text_year)
    TextView yearText;

    @ViewId(R.id.checked_right)
    ImageView checkedIcon;
}
