/*
 * Shows a leaderboard of individual students as one screen of the shared rank list, supplying its
 * URL, Gson type, row views and a header that features the first-ranked student. The avatarLoaded
 * flag links the header and the rows: the first row shows the default avatar until the refresh
 * delegate calls onLoadAvatars, which sets the flag and redraws the list. When the list carries a
 * rank index of zero or more, the signed-in user's row gets a different background.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;
import com.vallenix.android.s.data.discovery.leaderboard.TalentRanks;
import com.vallenix.android.s.data.discovery.leaderboard.TalentRanks.TalentRank;
import com.google.gson.reflect.TypeToken;

import info.o2147.zfd903g.R;

public final class TalentRankFragment extends RankListFragment {
    /**
     * Set only by the refresh delegate; while false, row 0 keeps the default avatar.
     */
    boolean avatarLoaded;

    @Override
    protected final Object[] getRankItems() {
        return getTalentStudents2();
    }

    @Override
    protected final String getPageName() {
        return "Discover/TopList/XueBa";
    }

    @Override
    protected final String getRankUrl() {
        return BaseApiUrls.getTalentUrl();
    }

    @Override
    protected final Class<? extends BaseRanks> getRanksClass() {
        return TalentRanks.class;
    }

    @Override
    protected final TypeToken getTypeToken() {
        return new TypeToken<DataWithExpiration<TalentRanks>>() {
        };
    }

    /**
     * Never returns null: a missing list or a missing students array gives an empty array.
     */
    private TalentRank[] getTalentStudents2() {
        TalentRank[] talentStudents = this.ranks != null ? ((TalentRanks) this.ranks).getTalentStudents() : null;
        return talentStudents == null ? new TalentRank[0] : talentStudents;
    }

    /**
     * Binds one student row, reusing the holder kept in the convert view's tag.
     */
    @Override
    protected final View getItemView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        if (view == null) {
            itemView = getActivity().getLayoutInflater().inflate(R.layout.adapter_rank_talent, viewGroup, false);
            TalentRankViewHolder talentRankViewHolder = new TalentRankViewHolder();
            ViewInjector.injectViews(talentRankViewHolder, itemView);
            itemView.setTag(talentRankViewHolder);
        } else {
            itemView = view;
        }
        TalentRankViewHolder holder = (TalentRankViewHolder) itemView.getTag();
        TalentRank talentRank = getTalentStudents2()[position];
        if (talentRank != null) {
            // The zero-based rank index is shown one-based.
            holder.rankIndexView.setText(String.valueOf(talentRank.getRankIndex() + 1));
            holder.nameView.setText(talentRank.getNickname());
            holder.schoolView.setText(talentRank.getSchoolName());
            holder.answerCountView.setText(String.valueOf(talentRank.getAnswerCount()));
            // The first row's avatar is shown in the header until the delegate reports otherwise
            if (StringUtils2.isNotEmpty(talentRank.getAvatarId()) && (position > 0 || this.avatarLoaded)) {
                holder.avatarView.loadImage(BaseApiUrls.getApeSizedImageUrl(talentRank.getAvatarId()), R.drawable.icon_default_avatar, false);
            } else {
                holder.avatarView.cancelTask();
                holder.avatarView.setImageResource(R.drawable.icon_default_avatar);
            }
            // A negative rank index on the list skips the user match, so every row gets the plain
            // background.
            if (this.ranks.getRankIndex() >= 0) {
                int userId = talentRank.getUserId();
                UserLogic.getInstance();
                // The signed-in user's row gets bg_018 and returns early, after applying the same
                // text colours as the shared path below.
                if (userId == UserLogic.getUserIdOrNull().intValue()) {
                    ThemePlugin.getInstance().applyAltBackground(itemView, R.color.bg_018);
                    ThemePlugin.getInstance().applyTextColor(holder.rankIndexView, R.color.text_013);
                    ThemePlugin.getInstance().applyTextColor(holder.nameView, R.color.text_013);
                    ThemePlugin.getInstance().applyTextColor(holder.answerCountView, R.color.text_013);
                    ThemePlugin.getInstance().applyTextColor(holder.schoolView, R.color.text_008);
                    ThemePlugin.getInstance().applyTextColor(holder.daoView, R.color.text_008);
                    ThemePlugin.getInstance().applyAlpha(holder.avatarView);
                    return itemView;
                }
            }
            ThemePlugin.getInstance().applyAltBackground(itemView, R.color.bg_002);
        }
        // Reached for all other rows. A null rank gets no background here, only the text colours
        // and the avatar alpha.
        ThemePlugin.getInstance().applyTextColor(holder.rankIndexView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.nameView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.answerCountView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.schoolView, R.color.text_008);
        ThemePlugin.getInstance().applyTextColor(holder.daoView, R.color.text_008);
        ThemePlugin.getInstance().applyAlpha(holder.avatarView);
        return itemView;
    }

    @Override
    protected final String getRankTag() {
        return getString(R.string.rank_daily_answer_count);
    }

    @Override
    protected final RankHeaderView createHeaderView() {
        return new TalentRankHeaderView(getActivity());
    }

    @Override
    protected final RankRefreshDelegate getRefreshDelegate() {
        // Created once and cached in refreshDelegate, so later calls return the same instance.
        if (this.refreshDelegate == null) {
            this.refreshDelegate = new TalentRankRefreshDelegate() {
                @Override
                public final void onLoadAvatars() {
                    TalentRankFragment.this.avatarLoaded = true;
                    TalentRankFragment.this.notifyAdapterChanged();
                }

                @Override
                public final void onRefresh() {
                    TalentRankFragment.this.refreshFromNetwork();
                }
            };
        }
        return this.refreshDelegate;
    }

    /**
     * Hides the top-user area for an empty list. Otherwise it shows the first student's nickname
     * and avatar, falling back to the large default avatar when the avatar id is empty.
     */
    @Override
    protected final void ensureHeader() {
        super.ensureHeader();
        if (ArrayUtils.isEmpty(getTalentStudents2())) {
            ((TalentRankHeaderView) this.headerView).setTopUserInfoVisibility(false);
            return;
        }
        ((TalentRankHeaderView) this.headerView).setTopUserInfoVisibility(true);
        TalentRankHeaderView talentHeaderView = (TalentRankHeaderView) this.headerView;
        TalentRank talentRank = getTalentStudents2()[0];
        if (talentRank != null) {
            talentHeaderView.topNameView.setText(talentRank.getNickname());
            talentHeaderView.topAvatarId = talentRank.getAvatarId();
            if (StringUtils2.isNotEmpty(talentHeaderView.topAvatarId)) {
                talentHeaderView.topAvatarView.loadImage(BaseApiUrls.getApeSizedImageUrl(talentHeaderView.topAvatarId), R.drawable.icon_default_avatar_large, false);
            } else {
                talentHeaderView.topAvatarView.setImageResource(R.drawable.icon_default_avatar_large);
            }
        }
    }
}
