/*
 * Builds a vertical container that holds a single chapter answer card at full width, and lets a
 * caller give that card its delegate and count in one call. initView creates the card, so it must
 * run before bindAnswerCard.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.ui.question.ChapterAnswerCard;

/**
 * The answer card of a paper report, one section per chapter; a tap opens that question's solution.
 */
public final class PaperReportFooterView extends FbLinearLayout {
    private ChapterAnswerCard answerCard;

    public PaperReportFooterView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        answerCard = new ChapterAnswerCard(context);
        addView(answerCard, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Of the arguments, only the delegate and chapterCount reach the card. The chapter count
     * becomes the card's question count.
     */
    public void bindAnswerCard(int courseId, ExerciseReport report, int chapterCount, ChapterAnswerCardDelegate delegate) {
        answerCard.setDelegate(delegate);
        answerCard.setQuestionCount(chapterCount);
    }
}
