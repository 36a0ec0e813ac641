/*
 * Shows an estimate's score, rank and beat figures in a vertical header inflated from a layout.
 * The three text fields are public, so callers fill them directly. applyTheme colours the score
 * block, the hint labels, the values and two dividers, reaching unbound children by id and bound
 * ones by field.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.app.main.R;

public final class EstimateHeaderView extends FbLinearLayout {
    @ViewId(R.id.text_score)
    public TextView scoreText;
    @ViewId(R.id.text_rank)
    public TextView rankText;
    @ViewId(R.id.text_beat)
    public TextView beatText;

    public EstimateHeaderView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.estimate_view_estimate_header, this);
        // Fills scoreText, rankText and beatText. They stay null if this call is skipped or runs
        // before inflation.
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundToChild(this, R.id.container_score, R.color.bg_101);
        // The theme plugin's calls return the plugin, so several children are styled in one
        // chained statement.
        getThemePlugin().applyTextColorToChild(this, R.id.hint_score, R.color.text_001).applyTextColor(this.scoreText, R.color.text_001).applyTextColorToChild(this, R.id.text_fen, R.color.text_001);
        getThemePlugin().applyTextColorToChild(this, R.id.hint_rank, R.color.text_007).applyTextColorToChild(this, R.id.hint_beat, R.color.text_007);
        getThemePlugin().applyTextColor(this.rankText, R.color.text_012).applyTextColor(this.beatText, R.color.text_012);
        getThemePlugin().applyBackgroundToChild(this, R.id.v_divider, R.color.div_009);
        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.color.div_009);
    }
}
