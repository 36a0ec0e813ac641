/*
 * Lays a centred column over the container RankHeaderView provides: a fixed label above a large
 * text view. The column starts hidden, so callers fill topSchool and make headerInBg visible
 * through the two getters.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * School board header: over a loaded banner image it names the top school.
 */
public class SchoolRankHeaderView extends RankHeaderView {
    private LinearLayout headerInBg;
    private TextView topSchool;

    public SchoolRankHeaderView(Context context) {
        super(context);
        headerInBg = new LinearLayout(context);
        headerInBg.setOrientation(VERTICAL);
        headerInBg.setGravity(Gravity.CENTER);
        // Starts GONE, so the header shows nothing over the background until a caller makes it
        // visible.
        headerInBg.setVisibility(GONE);
        TextView label = new TextView(context);
        label.setText("本期第一");
        headerInBg.addView(label);
        topSchool = new TextView(context);
        topSchool.setTextSize(20);
        headerInBg.addView(topSchool);
        // Matches the container's full size, so the centred column sits in the middle of the
        // background.
        getHeaderContainer().addView(headerInBg, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getHeaderInBg() {
        return headerInBg;
    }

    public TextView getTopSchool() {
        return topSchool;
    }
}
