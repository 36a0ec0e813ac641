/*
 * Shows an answer card panel whose title, chapter count, per-chapter question counts and items all
 * come from an AnswerCardSource, which must be set through setAnswerCardSource before the activity
 * is created. The fragment gives the card a delegate that forwards every card query and selection
 * to that source. It fills in the title and hides the close bar and its shadow when the source
 * asks. It re-reads the chapter count on a collect or homework-comment broadcast, and registers a
 * back handler whose result comes from the source's canSubmit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.uni.ui.question.ChapterAnswerCard;

import info.o2147.zfd903g.R;

public abstract class AnswerCardFragment extends NamedPageFragment
{

    protected AnswerCardSource answerCardSource;

    /**
     * Bridge between the card view and the source; each call reads the field at call time, so a
     * source replaced later through setAnswerCardSource is used from then on.
     */
    private ChapterAnswerCardDelegate delegateListener = new ChapterAnswerCardDelegate() {
        @Override
        public final void selectItem(int position) {
            AnswerCardFragment.this.answerCardSource.setCurrent(position);
        }

        @Override
        public final boolean hasItems() {
            return AnswerCardFragment.this.answerCardSource.isEnabled();
        }

        @Override
        public final int getItemCount(int position) {
            return AnswerCardFragment.this.answerCardSource.getQuestionCount2(position);
        }

        @Override
        public final String getItemTitle(int i) {
            return AnswerCardFragment.this.answerCardSource.getChapterName(i);
        }

        @Override
        public final AnswerCardItem getItem(int position) {
            return AnswerCardFragment.this.answerCardSource.getItem(position);
        }
    };

    protected abstract int getLayoutResId();

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup contentArea) {
        return inflater.inflate(getLayoutResId(), contentArea, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any failure while wiring the views is logged and the method returns early, so in that
        // case the back handler below is never registered.
        try {
            ((TextView) getView().findViewById(R.id.text_name)).setText(this.answerCardSource.getTitle());

            ChapterAnswerCardDelegate questionPanelDelegate = delegateListener;
            getAnswerCard().setDelegate(questionPanelDelegate);
            // The card is given the chapter count, not a question count; per-chapter counts are
            // reached through the delegate set just above.
            getAnswerCard().setQuestionCount(this.answerCardSource.getChapterCount());

            if (!this.answerCardSource.isCloseBarVisible()) {
                DensityUtils.hide(getView().findViewById(R.id.close_bar));
                DensityUtils.hide(getView().findViewById(R.id.bar_shadow));
            }

            // Swallows clicks so they do not reach the views below
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                }
            });
        }
        catch (Exception e) {
            Logger.error(this, "", e);
            return;
        }

        // Reached only when view setup succeeded; whether a back press is handled depends on the
        // source's canSubmit.
        controller.addListener(new BackHandler() {
            @Override
            public final boolean handleBack() {
                return answerCardSource.canSubmit();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A source set after attach does not get this onAttach call.
        if (this.answerCardSource != null)
            this.answerCardSource.onAttach();
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds two actions to whatever the parent registry already receives; handleIntent below
        // reacts to both.
        return super.getHelper().addReceiver("update_collect", this)
                .addReceiver("update.homework.comment", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both actions only re-read the chapter count; every other action goes to the parent.
        if ((intent.getAction().equals("update_collect"))
                || (intent.getAction().equals("update.homework.comment")))
            refreshAnswerCard();
        else
            super.handleIntent(intent);
    }

    private ChapterAnswerCard getAnswerCard() {
        // Looked up on each call, so it only works while the fragment's view exists.
        return (ChapterAnswerCard)getView().findViewById(R.id.chapter_answer_card);
    }

    protected final void refreshAnswerCard() {
        getAnswerCard().setQuestionCount(this.answerCardSource.getChapterCount());
    }

    public final void setAnswerCardSource(AnswerCardSource answerCardSource) {
        this.answerCardSource = answerCardSource;
    }
}
