/*
 * Holds the six views of a student row, filled from their @ViewId ids by ViewInjector when the row
 * is inflated and stored as the row's tag so recycled rows reuse it.
 */
package unnamed;

import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncRoundImageView;

import info.o2147.zfd903g.R;

final class TalentRankViewHolder implements ActivityCallbacks {
    @ViewId(R.id.answer_count)
    TextView answerCountView;
    @ViewId(R.id.avatar)
    AsyncRoundImageView avatarView;
    @ViewId(R.id.dao)
    TextView daoView;
    @ViewId(R.id.talent_name)
    TextView nameView;
    @ViewId(R.id.rank_index)
    TextView rankIndexView;
    @ViewId(R.id.school_name)
    TextView schoolView;

    TalentRankViewHolder() {
    }
}
