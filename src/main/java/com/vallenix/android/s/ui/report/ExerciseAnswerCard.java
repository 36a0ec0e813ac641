/*
 * Wraps an AnswerCard in a vertical layout and fills it from an exercise report. setReport builds
 * an AnswerCardPagerAdapter and hands it this view. The AnswerCardProvider stored by setDelegate
 * can be read back through the static getDelegate, and ExerciseReportHeader.bind sets the provider
 * first and then the report.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.ui.question.AnswerCard;

import info.o2147.zfd903g.R;

import unnamed.AnswerCardPagerAdapter;
import unnamed.AnswerCardProvider;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ExerciseAnswerCard extends FbLinearLayout {
    /**
     * Static accessor for the card's provider field. It returns null until setDelegate has run.
     */
    public static AnswerCardProvider getDelegate(final ExerciseAnswerCard card) {
        return card.delegate;
    }

    public ExerciseAnswerCard(final Context context) {
        super(context);
    }

    public ExerciseAnswerCard(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseAnswerCard(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exercise_answer_card, this);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    @ViewId(R.id.answer_card)
    private AnswerCard answerCard;

    public AnswerCard getAnswerCard() {
        return answerCard;
    }

    public final void setReport(final ExerciseReport report) {
        // A null report leaves the current adapter in place.
        if (report != null) {
            answerCard.setAdapter(new AnswerCardPagerAdapter(this, report));
        }
    }

    private AnswerCardProvider delegate;

    public void setDelegate(final AnswerCardProvider delegate) {
        this.delegate = delegate;
    }
}
