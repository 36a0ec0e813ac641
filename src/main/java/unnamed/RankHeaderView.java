package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;

/**
 * Top of a leaderboard: a banner area (the board's title until a subclass fills it) and a status
 * line. Status 1 means the board is being computed, -1 that there is none (the first info text is
 * shown), 0 that the list is shown. Tapping the status line asks the delegate to refresh.
 */
public class RankHeaderView extends FbLinearLayout {
    private FrameLayout headerContainer;
    private TextView headerDefault;
    private TextView statusView;
    protected RankRefreshDelegate delegate;

    public RankHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        headerDefault = new TextView(context);
        headerDefault.setGravity(Gravity.CENTER);
        headerDefault.setTextSize(20);
        headerContainer.addView(headerDefault, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(150)));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(16);
        statusView.setPadding(padding, padding, padding, padding);
        statusView.setVisibility(GONE);
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onRefresh();
                }
            }
        });
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(RankRefreshDelegate delegate) {
        this.delegate = delegate;
    }

    public void bind(BaseRanks ranks, String tag) {
        headerDefault.setText(tag);
    }

    public void updateStatus(int status, String... infos) {
        if (status == 1) {
            statusView.setText("榜单正在计算中，点击刷新");
            statusView.setVisibility(VISIBLE);
        } else if (status == -1) {
            statusView.setText(infos.length > 0 && infos[0] != null ? infos[0] : "暂无榜单");
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
    }

    public FrameLayout getHeaderContainer() {
        return headerContainer;
    }

    public TextView getHeaderDefault() {
        return headerDefault;
    }
}
