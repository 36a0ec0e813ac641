/*
 * Stacks the two text views vertically inside 15dp padding on every side. Both are public and
 * start empty, so the owner sets their text.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The leaderboard's title and the rule by which points are given.
 */
public class TopicLeaderBoardHeaderView extends LinearLayout {

    public final TextView titleView;
    public final TextView rankDescView;

    public TopicLeaderBoardHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(titleView);
        rankDescView = new TextView(context);
        // The rule line is 12sp, smaller than the 17sp title above it.
        rankDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(rankDescView);
    }
}
