/*
 * Inflates the report header layout into a vertical container and fills the annotated fields from
 * it, so those fields can be used only after initView. bindSummary writes the counts and elapsed
 * time as text and gives the score to the score bar. The bar's setFullMark later draws the filled
 * share, either animated from empty or at once. Attaching to a window slides the difficulty
 * marker, and TrendSwitchListener toggles the trend view with one animation each way.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.report.ExerciseReportDifficultyItemView;
import com.vallenix.android.s.ui.report.ExerciseReportStatItemView;
import com.vallenix.android.s.ui.report.ReportTrendView;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.o2147.zfd903g.R;

/**
 * The summary at the top of a paper report: score against the full mark, correct rate, average
 * score, rank, difficulty and a score trend that a tap on the switch shows or hides.
 */
public final class PaperReportHeaderView extends FbLinearLayout {
    public ExerciseReport report;
    /**
     * The ViewInjector call in initView sets each annotated field from its id after the layout is
     * inflated. Until then the field is null.
     */
    @ViewId(R.id.paper_report_summary)
    private TextView summaryText;
    @ViewId(R.id.paper_report_score)
    public TextView scoreText;
    @ViewId(R.id.paper_report_full_mark)
    public FullMarkView fullMarkView;
    @ViewId(R.id.paper_report_answerable_mark)
    public TextView answerableMarkText;
    @ViewId(R.id.paper_report_score_bar)
    public ScoreBarView scoreBarView;
    @ViewId(R.id.paper_report_correct_rate)
    public ExerciseReportStatItemView correctRateView;
    @ViewId(R.id.paper_report_average_score)
    public ExerciseReportStatItemView averageScoreView;
    @ViewId(R.id.paper_report_rank)
    public ExerciseReportStatItemView rankView;
    @ViewId(R.id.paper_report_difficulty_indicator)
    public ImageView difficultyIndicator;
    @ViewId(R.id.paper_report_difficulty_bar)
    public ExerciseReportDifficultyItemView difficultyBar;
    @ViewId(R.id.paper_report_trend_switch)
    public View trendSwitch;
    @ViewId(R.id.paper_report_trend)
    public ReportTrendView trendView;

    /**
     * Nothing waits for the difficulty marker to arrive.
     */
    public final DifficultyItemDelegate difficultyDelegate = new DifficultyItemDelegate() {
        @Override
        public void animationEnd() {
        }
    };

    public PaperReportHeaderView(Context context) {
        super(context);
    }

    /**
     * The difficulty marker slides to the report's difficulty once the header is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        difficultyBar.slideOut();
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's views as its children, where the
        // injection on the next line looks them up.
        inflater.inflate(R.layout.view_paper_report_header, this);
        ViewInjector.injectViews(this, this);
    }

    public void bindSummary(ExerciseReport report) {
        // Elapsed time is split by 60 into minutes and two-digit seconds, so 125 gives 2'05''.
        int time = report.getElapsedTime();
        summaryText.setText(String.format("共%d题，答对%d题，用时%d'%02d''", report.getQuestionCount(),
                report.getCorrectCount(), time / 60, time % 60));
        // Only the score is stored here and nothing is redrawn, so the bar shows it on its next
        // draw, for example after setFullMark.
        scoreBarView.score = report.getScore();
    }

    public static final class FullMarkView extends TextView {
        public FullMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setFullMark(int fullMark) {
            // For 150 the text reads "/150分".
            setText("/" + fullMark + "分");
        }
    }

    /**
     * A bar filled to the share of the full mark that the score reached.
     */
    public static final class ScoreBarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double score;
        private int fullMark;
        /**
         * Share of the fill that is drawn, from 0 to 1. It starts at 1, so a bar drawn without
         * animation shows its full share.
         */
        private float shown = 1;

        public ScoreBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setFullMark(int fullMark, boolean animate) {
            this.fullMark = fullMark;
            if (animate) {
                // ObjectAnimator reaches setShown through the property name "shown", so that
                // setter has to stay public and keep its name. It grows the fill from empty to
                // full.
                ObjectAnimator.ofFloat(this, "shown", 0, 1).start();
            } else {
                setShown(1);
            }
        }

        public void setShown(float shown) {
            this.shown = shown;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(NightModeHelper.getColor(getContext(), R.color.div_001));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            // When the full mark is not positive, only the background is drawn, and the division
            // below is never reached.
            if (fullMark > 0) {
                paint.setColor(NightModeHelper.getColor(getContext(), R.color.report_trend_line));
                // The fill is width × min(1, score/fullMark) × shown. A score of 90 out of 150 on
                // a fully shown 300 px bar fills 180 px, and a score above the full mark is capped
                // at the full width.
                canvas.drawRect(0, 0, (float) (getWidth() * Math.min(1, score / fullMark) * shown), getHeight(), paint);
            }
        }
    }

    /**
     * Shows the trend with the first animation, or hides it with the second.
     */
    public static final class TrendSwitchListener implements View.OnClickListener {
        private final PaperReportHeaderView header;
        private final Animation showAnimation;
        private final Animation hideAnimation;

        public TrendSwitchListener(PaperReportHeaderView header, Animation showAnimation, Animation hideAnimation) {
            this.header = header;
            this.showAnimation = showAnimation;
            this.hideAnimation = hideAnimation;
        }

        @Override
        public void onClick(View view) {
            ReportTrendView trendView = header.trendView;
            // Visibility picks the direction: a visible trend is hidden, and a GONE or INVISIBLE
            // one is shown.
            if (trendView.getVisibility() == View.VISIBLE) {
                trendView.startAnimation(hideAnimation);
                trendView.setVisibility(View.GONE);
            } else {
                trendView.setVisibility(View.VISIBLE);
                trendView.startAnimation(showAnimation);
            }
        }
    }
}
