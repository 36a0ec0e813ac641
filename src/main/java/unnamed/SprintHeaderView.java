/*
 * Builds the header in code as a vertical layout: a title line above a row that holds a large
 * score view and a smaller full-mark text. initView creates and adds the three views and keeps
 * them in public fields for the owner to fill in. applyTheme then colours the three views that
 * initView created.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;

import info.o2147.zfd903g.R;

/**
 * The head of a sprint course's outline: the outline title and the forecast score out of the
 * full mark. Tapping it opens the score report.
 */
public class SprintHeaderView extends FbLinearLayout {
    public TextView titleView;
    public MagicIntView scoreView;
    public TextView fullMarkView;

    public SprintHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        // The same normal margin is used on all four sides.
        int margin = ScreenDimens.marginNormal;
        setPadding(margin, margin, margin, margin);
        titleView = new TextView(context);
        // Text sizes are in dip, not sp, so they don't follow the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout scoreRow = new LinearLayout(context);
        scoreRow.setOrientation(HORIZONTAL);
        // Bottom gravity lines the 36dp score and the 14dp full-mark text up along their lower
        // edges, so the small text sits at the foot of the score.
        scoreRow.setGravity(Gravity.BOTTOM);
        scoreView = new MagicIntView(context);
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        scoreRow.addView(scoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fullMarkView = new TextView(context);
        fullMarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        scoreRow.addView(fullMarkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(scoreRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The calls are chained, and each one gives all three views the same content colour.
        getThemePlugin().applyTextColor(titleView, R.color.text_content)
                .applyTextColor(scoreView, R.color.text_content)
                .applyTextColor(fullMarkView, R.color.text_content);
    }
}
