package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.s.ui.practice.TopicLeaderBoardAdapterItem;

import info.o2147.zfd903g.R;

/**
 * The current user's own entry above the leaderboard, between two dividers.
 */
public class TopicUserStatusView extends LinearLayout {

    public final TopicLeaderBoardAdapterItem item;

    public TopicUserStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(createDivider(context, R.id.divider_top), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        item = new TopicLeaderBoardAdapterItem(context);
        addView(item);
        addView(createDivider(context, R.id.divider_bottom), new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private static View createDivider(Context context, int id) {
        View divider = new View(context);
        divider.setId(id);
        divider.setBackgroundColor(0x1f000000);
        return divider;
    }

    /**
     * Hides the entry and its dividers; the view itself stays in the list header.
     */
    public void hide() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }
}
