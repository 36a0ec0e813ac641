/*
 * Holds the five views of a school row, found by their @ViewId ids through ViewInjector and kept
 * in the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

final class SchoolRankViewHolder implements ActivityCallbacks {
    @ViewId(R.id.answer_count)
    TextView answerCountView;
    @ViewId(R.id.like_count)
    TextView likeCountView;
    @ViewId(R.id.medal)
    ImageView medalView;
    @ViewId(R.id.rank_index)
    TextView rankIndexView;
    @ViewId(R.id.school_name)
    TextView schoolNameView;

    SchoolRankViewHolder() {
    }
}
