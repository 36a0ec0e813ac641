/*
 * Answer card shown while answering: it adds a commit button that calls onSubmit on the source,
 * re-reads the chapter count on an answer-update broadcast, and themes the card, the title and the
 * button.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public class QuestionAnswerCardFragment extends AnswerCardFragment implements IntentHandler
{
    @ViewId(R.id.btn_commit)
    public Button commitButton;

    @ViewId(R.id.container)
    private View cardContainer;
    @ViewId(R.id.text_name)
    private TextView nameView;

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.fragment_question_answer_card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // If base setup throws, the error is logged and rethrown.
        try
        {
            super.onActivityCreated(savedInstanceState);
        }
        catch (Exception e)
        {
            Logger.error(this, "", e);
            throw new RuntimeException(e);
        }

        // The cast requires the source set on this fragment to be a ChapterAnswerCardSource; any
        // other kind fails with ClassCastException when the button is clicked.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ChapterAnswerCardSource)answerCardSource).onSubmit();
            }
        });
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        return super.getHelper().addReceiver("update.answer", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Answer updates re-read only the chapter count; collect and comment actions are still
        // handled by the parent.
        if (intent.getAction().equals("update.answer"))
            refreshAnswerCard();
        else
            super.handleIntent(intent);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(this.cardContainer, R.color.bg_window_answer_card);
        ThemePlugin.getInstance().applyAltBackground((View) this.nameView, R.color.bg_question_title_default);
        ThemePlugin.getInstance().applyTextColor(this.nameView, R.color.text_content);
        ThemePlugin.getInstance().applyAltBackground((View) this.commitButton, R.color.bg_btn);
        ThemePlugin.getInstance().applyButtonTextColor(this.commitButton, R.color.text_btn);
    }
}
