package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * Holds the views of one school row, injected by id from adapter_rank_school and stored in the
 * row's tag.
 */
final class SchoolRankViewHolder implements ActivityCallbacks {
    @InjectView(id = R.id.answer_count)
    TextView answerCountView;
    @InjectView(id = R.id.like_count)
    TextView likeCountView;
    @InjectView(id = R.id.medal)
    ImageView medalView;
    @InjectView(id = R.id.rank_index)
    TextView rankIndexView;
    @InjectView(id = R.id.school_name)
    TextView schoolNameView;

    SchoolRankViewHolder() {
    }
}
