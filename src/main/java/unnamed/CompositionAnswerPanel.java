/*
 * Shows a composition answer in one of two modes, chosen by the flag passed to
 * setPanelDataAndVisibility. bindAnswer stores a CompositionAnswer, loads its text from
 * QuestionCache, and shows answer mode: the user's text with an edit or answer button. Passing
 * false shows evaluation mode instead, with the score, the full mark, a UBB comment and the
 * evaluated text; the edit button is hidden. evaluation is a public field that the caller sets
 * before asking for evaluation mode. ubbViews collects the rich-text views so that the scroll
 * view, text size and theme reach them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.question.CompositionEvaluation;
import com.vallenix.android.s.data.question.Text;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.CompositionAnswer;
import com.vallenix.android.uni.ui.UniUbbView;

import info.app.client.R;

import java.util.LinkedList;
import java.util.List;

public final class CompositionAnswerPanel extends FbLinearLayout implements Themeable {
    @ViewId(R.id.score_section)         private View scoreSection;
    @ViewId(R.id.score)                 private TextView scoreText;
    @ViewId(R.id.full_mark)             private TextView fullMarkText;
    @ViewId(R.id.fen)                   private TextView fenText;
    @ViewId(R.id.label_comment)         private TextView commentLabel;
    @ViewId(R.id.comment)               private UniUbbView commentView;
    @ViewId(R.id.user_answer_label)     private TextView userAnswerLabel;
    @ViewId(R.id.user_answer_text)      private TextView userAnswerText;
    @ViewId(R.id.blank)                 private View blankView;
    @ViewId(R.id.edit_text)             private TextView editButton;

    /**
     * Read only in evaluation mode; when it is null, the score stays as it was and the comment is
     * hidden.
     */
    public CompositionEvaluation evaluation;
    public CompositionAnswer answer;
    /**
     * Currently holds only the comment view; the loops below still skip null entries.
     */
    private List<UniUbbView> ubbViews;
    private Text questionText;
    /**
     * While this is null, taps on the edit button do nothing.
     */
    CompositionAnswerPanelDelegate delegate;
    
    public CompositionAnswerPanel(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_composition_answer_panel, this);
        ViewInjector.injectViews(this, this);

        setOrientation(VERTICAL);
        
        ubbViews = new LinkedList<UniUbbView>();
        // Registering the comment view here is what lets setScrollView, applyTextSize and
        // applyTheme reach it.
        ubbViews.add(commentView);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Sends the currently stored answer, which is null if bindAnswer has never
                // received a CompositionAnswer.
                if (delegate != null) delegate.onEditAnswer(answer);
            }
        });

        // The starting size comes from TextSizeConfig; applyTextSize changes it later.
        userAnswerText.setTextSize(TextSizeConfig.getInstance().textSize);
    }

    public final void bindAnswer(final Answer answer) {
        // An answer of any other type leaves the previous answer and text in place, but the panel
        // is still refreshed below.
        if (answer instanceof CompositionAnswer) {
            this.answer = (CompositionAnswer) answer;
            // Looks the text up by the id in the answer's text meta; a cache miss leaves
            // questionText null, which shows as empty text.
            this.questionText = QuestionCache.loadText(this.answer.getTextMeta().getTextId());
        }
        
        setPanelDataAndVisibility(true);
    }

    public final void setPanelDataAndVisibility(final boolean buildAnswerSection) {
        // Both modes make the whole panel visible.
        setVisibility(View.VISIBLE);
        // No answer counts as unanswered.
        final boolean isAnswered = (answer != null) && answer.isAnswered();
        if (buildAnswerSection) {
            // Answer mode always hides the score and the comment, even when an evaluation is set.
            setScoreSectionVisibility(View.GONE);
            setCommentSectionVisibility(View.GONE);
            setUserAnswerSectionVisibility(isAnswered ? View.VISIBLE : View.GONE);
            // An answered composition shows the cached text, or empty text on a cache miss; an
            // unanswered one shows empty text.
            userAnswerText.setText(isAnswered ? ((questionText == null) ? "" : questionText.getContent()) : "");
            // The label depends on whether an answer exists.
            editButton.setText(isAnswered ? "编辑答案" : "作答");
            editButton.setVisibility(View.VISIBLE);
            // The spacer appears only when there is an answer.
            blankView.setVisibility(isAnswered ? View.VISIBLE : View.GONE);
        }
        else {
            // The score section is only ever switched on here; without an evaluation it keeps
            // whatever visibility it had.
            if (evaluation != null) {
                scoreText.setText(QuizRangeHelper.formatNumber(evaluation.getScore()));
                // A full mark of 100 renders as "/100".
                fullMarkText.setText(String.format("/%d", evaluation.getFullMark()));
                setScoreSectionVisibility(View.VISIBLE);
            }
            // A missing evaluation and a blank comment both lead to the branch that hides the
            // comment section.
            final String comment = (evaluation == null) ? null : evaluation.getComment();
            if (StringUtils2.isNotBlank(comment)) {
                // Newlines are turned into breaks before the comment is handed to the UBB view.
                commentView.setUbbAndClearHighlights(InputTagUtils.newlinesToBreaks(comment));
                setCommentSectionVisibility(View.VISIBLE);
            }
            else {
                setCommentSectionVisibility(View.GONE);
            }
            // Evaluation mode shows the answer section even when nothing was answered; in that
            // case the text is empty.
            setUserAnswerSectionVisibility(View.VISIBLE);
            userAnswerText.setText(isAnswered ? ((evaluation == null) ? "" : evaluation.getText().getContent()) : "");
            editButton.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
        }
    }

    private void setScoreSectionVisibility(final int visibility) {
        scoreSection.setVisibility(visibility);
    }

    private void setCommentSectionVisibility(final int visibility) {
        commentLabel.setVisibility(visibility);
        commentView.setVisibility(visibility);
    }

    private void setUserAnswerSectionVisibility(final int visibility) {
        userAnswerLabel.setVisibility(visibility);
        userAnswerText.setVisibility(visibility);
    }

    public final List<UniUbbView> getUbbViews() {
        return ubbViews;
    }

    public final void setScrollView(final ScrollView scrollView) {
        if (!CollectionUtils.isEmpty(ubbViews)) {
            // Each rich-text view is pointed at the same scroll view.
            for (UniUbbView ubbView : ubbViews) {
                if (ubbView != null) ubbView.setScrollView(scrollView);
            }
        }
    }
    
    @Override
    public final void applyTextSize(int size) {
        if (!CollectionUtils.isEmpty(ubbViews)) {
            for (UniUbbView ubbView : ubbViews) {
                if (ubbView != null) ubbView.applyMode(size);
            }
        }
        if (userAnswerText != null) userAnswerText.setTextSize(size);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Each label gets its colour and the edit button its left drawable from the theme plugin;
        // the rich-text views then re-theme themselves.
        getThemePlugin().applyTextColor(scoreText, R.color.text_032);
        getThemePlugin().applyTextColor(fullMarkText, R.color.text_013);
        getThemePlugin().applyTextColor(fenText, R.color.text_013);
        getThemePlugin().applyTextColor(commentLabel, R.color.text_031);
        getThemePlugin().applyTextColor(userAnswerLabel, R.color.text_031);
        getThemePlugin().applyTextColor(userAnswerText, R.color.text_013);
        getThemePlugin().applyTextColor(editButton, R.color.text_102);
        getThemePlugin().applyLeftDrawable(editButton, R.drawable.selector_btn_practice);
        if (!CollectionUtils.isEmpty(ubbViews)) {
            for (UniUbbView ubbView : ubbViews) {
                if (ubbView != null) ubbView.applyTheme();
            }
        }
    }


    public final void setDelegate(CompositionAnswerPanelDelegate delegate) {
        this.delegate = delegate;
    }
}
