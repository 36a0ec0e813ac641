/*
 * Builds the talent board header: a centred column with a round avatar over the top student's
 * name, filling the header container of RankHeaderView. setTopUserInfoVisibility swaps this column
 * with the default header, so exactly one of them is shown. After each bind, a delegate that is a
 * TalentRankRefreshDelegate is asked to load avatars.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;

/**
 * Talent board header: the top student's avatar and name. Once bound it lets the list load its
 * own avatars.
 */
public class TalentRankHeaderView extends RankHeaderView {
    private LinearLayout topUserInfo;
    public AsyncRoundImageView topAvatarView;
    public TextView topNameView;
    public String topAvatarId;

    public TalentRankHeaderView(Context context) {
        super(context);
        topUserInfo = new LinearLayout(context);
        topUserInfo.setOrientation(VERTICAL);
        topUserInfo.setGravity(Gravity.CENTER);
        topAvatarView = new AsyncRoundImageView(context);
        // 64dp converted to pixels serves as both width and height, so the avatar is square.
        int size = DensityUtils.dpToPx(64);
        topUserInfo.addView(topAvatarView, new LinearLayout.LayoutParams(size, size));
        topNameView = new TextView(context);
        topNameView.setGravity(Gravity.CENTER);
        topUserInfo.addView(topNameView);
        getHeaderContainer().addView(topUserInfo, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTopUserInfoVisibility(boolean visible) {
        topUserInfo.setVisibility(visible ? VISIBLE : GONE);
        getHeaderDefault().setVisibility(visible ? GONE : VISIBLE);
    }

    @Override
    public void bind(BaseRanks ranks, String tag) {
        super.bind(ranks, tag);
        // Posted rather than called directly, so onLoadAvatars runs on the UI thread after bind
        // returns; delegates of other types are not notified.
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate instanceof TalentRankRefreshDelegate) {
                    ((TalentRankRefreshDelegate) delegate).onLoadAvatars();
                }
            }
        });
    }
}
