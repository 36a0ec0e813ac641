/*
 * Draws one answer-card cell of an estimate report: a circle with the question number and a score
 * line beneath it. bind pulls the cell's UserScoreInfo and global index from the adapter. It then
 * draws either the estimated score as a percentage of the full score, or an empty circle with one
 * of two labels when the question is not counted or has no valid estimate.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.s.estimate.EstimateHelper.UserScoreInfo;
import com.vallenix.android.s.ui.report.ProportionCircleView;

import info.app.main.R;

public final class EstimateReportAnswerCardItemView extends AdapterItemView<UserScoreInfo> {
    @ViewId(R.id.circle)
    private ProportionCircleView circleView;
    @ViewId(R.id.text)
    private TextView scoreText;

    public EstimateReportAnswerCardItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.estimate_view_report_answer_card_item, this);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void bind(BaseCardAdapter<UserScoreInfo> baseCardAdapter, int i) {
        UserScoreInfo item = baseCardAdapter.getItemAt(i);
        int index = baseCardAdapter.getItemIndex(i);
        // The index is zero-based, so global index 12 is shown as 13.
        this.circleView.setText(String.valueOf(index + 1));
        if (item.isCounted() && item.isEstimateResultValid()) {
            double doubleValue = Double.valueOf(item.getEstimateResult());
            // Percentage of the full score, rounded. For example, an estimate of 3 out of a score
            // of 4 gives 75. A result of 0 is drawn as a full circle in the bg_038 colour. Results
            // of 0 and 100 take the text_050 text colour, and all others take text_049.
            int round = Math.round((float) (100.0 * doubleValue / item.getScore()));
            if (round == 0) {
                this.circleView.setPercent(100);
                this.circleView.setPaintColor(NightModeHelper.getColor(getContext(), R.color.bg_038));
            } else {
                this.circleView.setPercent(round);
                this.circleView.setPaintColor(NightModeHelper.getColor(getContext(), R.color.bg_036));
            }
            if (round != 0 && round != 100) {
                getThemePlugin().applyTextColor(this.circleView, R.color.text_049);
            } else {
                getThemePlugin().applyTextColor(this.circleView, R.color.text_050);
            }
            this.scoreText.setText(QuizRangeHelper.formatNumber(doubleValue) + "分");
            return;
        }
        // Reached when the item is not counted or its estimate is invalid. The label tells these
        // two cases apart by checking isCounted first.
        this.circleView.setPaintColor(NightModeHelper.getColor(getContext(), R.color.bg_037));
        this.circleView.setPercent(0);
        getThemePlugin().applyTextColor(this.circleView, R.color.text_049);
        this.scoreText.setText(!item.isCounted() ? "选做题" : "未作答");
    }
}
