/*
 * Top of an exercise report, showing an animated correct-rate dial, elapsed time, difficulty, a
 * capacity-change badge and the answer card. bind stores the course and report, starts the
 * count-up and the sweep, and fills the texts. When the sweep calls back through listener, the
 * capacity change is computed; if it is non-zero, the badge appears with a scale-fade animation.
 * Tapping the badge sends card 0 to the OnCardSelectListener given to bind.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.o2147.zfd903g.R;

import unnamed.AnswerCardProvider;
import unnamed.CapacityChangeCounter;
import unnamed.FrogTracker;
import unnamed.OnCardSelectListener;
import unnamed.ReportHeaderListener;
import unnamed.ScreenDimens;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ExerciseReportHeader extends FbRelativeLayout {
    @ViewId(R.id.sweep_magic)
    private SweepMagicView sweepMagic;
    @ViewId(R.id.correct_rate)
    private MagicIntView correctRate;
    @ViewId(R.id.capacity_layout)
    LinearLayout capacityLayout;
    @ViewId(R.id.capacity)
    TextView capacityText;
    @ViewId(R.id.exercise_answer_card)
    private ExerciseAnswerCard answerCard;
    @ViewId(R.id.text_exercise_difficulty)
    private TextView difficultyText;
    @ViewId(R.id.text_answer_time)
    private TextView timeText;

    /**
     * Loaded once in initView and reused each time the badge appears.
     */
    Animation capacityAnimation;
    /**
     * Net change from the last onCapacityUpdate. It stays zero until then, so badge clicks do
     * nothing before the sweep reports back.
     */
    int capacityChange;
    int courseId;
    ExerciseReport report;
    /**
     * Runs through sweepMagic once bind sets it as the delegate. It reads report and courseId,
     * so bind must come first.
     */
    private ReportHeaderListener listener = new ReportHeaderListener() {
        @Override
        public final void onCapacityUpdate() {
            CapacityChangeCounter calc = new CapacityChangeCounter(report.getKeypoints()).collect(courseId);
            capacityChange = calc.getTotalChange();
            if (capacityChange != 0) {
                // The sign is written apart from the magnitude, so −3 shows as "- 3" and +5 shows
                // as "+ 5".
                String s = capacityChange > 0 ? "+" : "-";
                capacityText.setText(String.format(s + " %d", Math.abs(capacityChange)));
                getThemePlugin().applyLeftDrawable(capacityText, R.drawable.icon_capacity_banana);
                capacityLayout.setVisibility(View.VISIBLE);
                capacityLayout.startAnimation(capacityAnimation);
            }
            // Logging follows hasChange rather than the total, so it is decided separately from
            // whether the badge appears.
            if (calc.hasChange()) {
                FrogTracker.getInstance().logCapacityChangeEvent(courseId, capacityChange,
                        "ExerciseReport/IncludingCapacity", "enter");
            }
        }
    };

    public ExerciseReportHeader(final Context context, final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExerciseReportHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportHeader(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        inflater.inflate(R.layout.view_exercise_report_header, this);

        ViewInjector.injectViews(this, this);

        // 加载capacity动画
        capacityAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_fade_in);
        answerCard.getAnswerCard().setPaddingHorizontal(ScreenDimens.marginEdge);

        capacityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Card 0 is sent only when a non-zero change has made the badge visible and a
                // listener has been set.
                if (capacityChange != 0 && delegate != null) {
                    delegate.onCardSelected(0);
                }
            }
        });
    }

    /**
     * report must be non-null, because its rate, time and difficulty are read directly. listener
     * becomes the badge click target, and provider reaches the answer card before setReport builds
     * its adapter.
     */
    public final void bind(final int courseId, final ExerciseReport report,
                           final AnswerCardProvider provider, final OnCardSelectListener listener) {
        this.courseId = courseId;
        this.report = report;
        setDelegate(listener);
        final double percent = this.report.getCorrectRate();
        // The rate is a fraction, so 0.876 becomes 88. A negative result is raised to 0 before the
        // count-up starts.
        int correctpercent = Math.round((float) (percent * 100));
        if (correctpercent < 0) {
            correctpercent = 0;
        }
        this.correctRate.animateToValue(correctpercent, true);
        // A full rate of 1.0 gives 360 degrees and switches the number to 50 dip. Any lower rate,
        // such as 0.5 giving 180, uses 70 dip.
        int sweepAngle = (int) (percent * 360);
        if (sweepAngle == 360) {
            this.correctRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50f);
        } else {
            this.correctRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70f);
        }
        sweepMagic.setDelegate(this.listener);
        sweepMagic.animateTo(sweepAngle);

        // 答题时间
        final int time = this.report.getElapsedTime();
        // Above 10800 seconds the text is fixed at 180' 00'' +. Below that, minutes are not folded
        // into hours, so 754 seconds shows 12' 34'' and 7200 shows 120' 00''.
        if (time > 3 * 3600) {
            timeText.setText(String.format("%d' %02d'' +", 180, 0));
        } else {
            int m = time / 60;
            int s = time % 60;
            timeText.setText(String.format("%d' %02d''", m, s));
        }

        // 难度
        difficultyText.setText(String.format("%.1f", this.report.getDifficulty()));
        // The icon comes from the difficulty level that the report parses, while the text shows
        // the raw value to one decimal place.
        getThemePlugin().applyLeftDrawable(difficultyText, this.report.parseDifficulty().getResId());

        answerCard.setDelegate(provider);
        answerCard.setReport(this.report);
    }

    OnCardSelectListener delegate;

    public void setDelegate(final OnCardSelectListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().applyAltBackgroundToChild(this, R.id.container_report, R.color.bg_002);
        getThemePlugin().applyBackgroundToChild(this, R.id.sweep_magic_layout, R.drawable.shape_sweep_bg);
        getThemePlugin().applyBackground(capacityLayout, R.drawable.selector_bg_sweep);
        getThemePlugin().applyTextColorToChild(this, R.id.percent_symbol, R.color.text_013);
        getThemePlugin().applyTextColorToChild(this, R.id.correct_rate_label, R.color.text_037);
        getThemePlugin().applyTextColor(correctRate, R.color.text_013);
        getThemePlugin().applyTextColor(capacityText, R.color.text_013);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.container_exercise_stat, R.color.bg_002);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.exercise_stat_divider, R.color.div_005);
        getThemePlugin().applyTextColor(timeText, R.color.text_013);
        getThemePlugin().applyTextColor(difficultyText, R.color.text_013);
        getThemePlugin().applyLeftDrawable(timeText, R.drawable.icon_time_elapsed);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.exercise_answer_card, R.color.bg_report_answer_card);
    }
}
