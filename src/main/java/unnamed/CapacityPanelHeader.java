/*
 * A vertical header that stacks a line with the question and correct-answer counts above an answer
 * card. initView builds both children, and bind fills them from a report. The delegate must be set
 * before bind, because bind passes it to the answer card.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.ui.report.ExerciseAnswerCard;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

/**
 * Header of a homework report: the count of correct answers and the answer card.
 */
public final class CapacityPanelHeader extends FbLinearLayout {
    private TextView countText;
    private ExerciseAnswerCard answerCard;
    private CapacityTreeListener delegate;

    public CapacityPanelHeader(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        countText = new TextView(context);
        addView(countText);
        answerCard = new ExerciseAnswerCard(context);
        addView(answerCard);
    }

    public void setDelegate(CapacityTreeListener delegate) {
        this.delegate = delegate;
    }

    public void bind(int courseId, ExerciseReport report, boolean showCollect) {
        // The shown correct count is the larger of the report's count and the delegate's initial
        // selection, e.g. 7 and 9 give 9; without a delegate it is the report's count.
        int correct = Math.max(report.getCorrectCount(), delegate == null ? 0 : delegate.getInitialSelection());
        countText.setText(String.format("共%d题，答对%d题", report.getQuestionCount(), correct));
        answerCard.setDelegate(delegate);
        answerCard.setReport(report);
    }
}
