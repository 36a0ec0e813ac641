package unnamed;

import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncRoundImageView;

import info.o2147.zfd903g.R;

/**
 * Holds the views of one user row, injected by id from adapter_rank_talent and stored in the row's
 * tag.
 */
final class TalentRankViewHolder implements ActivityCallbacks {
    @InjectView(id = R.id.answer_count)
    TextView answerCountView;
    @InjectView(id = R.id.avatar)
    AsyncRoundImageView avatarView;
    @InjectView(id = R.id.dao)
    TextView daoView;
    @InjectView(id = R.id.talent_name)
    TextView nameView;
    @InjectView(id = R.id.rank_index)
    TextView rankIndexView;
    @InjectView(id = R.id.school_name)
    TextView schoolView;

    TalentRankViewHolder() {
    }
}
