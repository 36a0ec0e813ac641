/*
 * Renders one numbered cell of an answer card. bind fetches the typed item from the adapter, and
 * bindItem shows its number and picks a background drawable and text colour from the item's
 * subtype, its state or kind, and its marked flag. The new-comment icon follows hasNewComment.
 * Taps on the inner answer button go to whatever listener setOnClickListener last stored;
 * BaseCardAdapter.getView stores one for each position. applyTheme redraws the last bound item so
 * its drawables and colours follow the current theme.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.app.client.R;

public final class AnswerCardItemView extends AdapterItemView<AnswerCardItem> {
    /**
     * Converted to pixels once, when the class loads.
     */
    private static final int itemMinHeight = DensityUtils.dpToPx(45f);
    private AnswerCardItem item;
    /**
     * Stays null until setOnClickListener runs, and taps are ignored until then.
     */
    View.OnClickListener clickListener;
    @ViewId(R.id.btn_answer)    private TextView answerButton;
    @ViewId(R.id.has_new_comment)    private ImageView newCommentIcon;

    public AnswerCardItemView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflation must come before injection, because injection looks the annotated views up
        // under this layout; the listener below needs answerButton already injected.
        inflater.inflate(R.layout.view_answer_item, this);
        setMinimumHeight(itemMinHeight);
        ViewInjector.injectViews(this, this);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Passes the button, not this cell, as the clicked view.
                if (clickListener != null) clickListener.onClick(view);
            }
        });
    }

    @Override
    public final void bind(final BaseCardAdapter<AnswerCardItem> adapter, final int position) {
        bindItem(adapter.getItemAt(position));
    }

    private void bindItem(final AnswerCardItem item) {
        // Kept so applyTheme can rebind the same item after a theme change.
        this.item = item;

        // The index is zero-based and the label is one-based, so index 4 shows "5".
        String text = String.valueOf(item.index + 1);
        answerButton.setText(text);

        if (item instanceof ChoiceAnswerCardItem) {
            ChoiceAnswerCardItem choiceAnswerCardItem = (ChoiceAnswerCardItem) item;
            int drawableId, colorId;
            
            // state 1: answered, 0: not answered, anything else: cannot be answered
            if (choiceAnswerCardItem.state == 1) {
                drawableId = choiceAnswerCardItem.marked ? R.drawable.answer_btn_answered_marked : R.drawable.answer_btn_answered;
                colorId = R.color.text_answer_answered;
            } else if (choiceAnswerCardItem.state == 0) {
                drawableId = choiceAnswerCardItem.marked ? R.drawable.answer_btn_not_answered_marked : R.drawable.answer_btn_not_answered;
                colorId = R.color.text_answer_not_answered;
            } else {
                drawableId = choiceAnswerCardItem.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered;
                colorId = R.color.text_answer_cant_answer;
            }

            getThemePlugin()
            .applyAltBackground(answerButton, drawableId)
            .applyTextColor(answerButton, colorId);
        }
        else {
            // Any item that is not a ChoiceAnswerCardItem must be a QuestionAnswerCardItem; any
            // other subclass makes this cast throw ClassCastException.
            QuestionAnswerCardItem questionAnswerCardItem = (QuestionAnswerCardItem) item;
            // The colour starts as the answered colour; only the first two kind branches replace
            // it.
            int drawableId = 0, colorId = R.color.text_answer_answered;

            // Kinds are tested in this order and the first match wins; a kind that matches none
            // gets the half drawable.
            if (AnswerFormatUtils.isType10(questionAnswerCardItem.kind)) {
            	drawableId = questionAnswerCardItem.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered;
                colorId = R.color.text_answer_not_answered;
            } else if (AnswerFormatUtils.isType11(questionAnswerCardItem.kind)) {
            	drawableId = questionAnswerCardItem.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered;
                colorId = R.color.text_answer_cant_answer;
            } else if (AnswerFormatUtils.isType1(questionAnswerCardItem.kind)) {
            	drawableId = questionAnswerCardItem.marked ? R.drawable.answer_btn_right_marked : R.drawable.answer_btn_right;
            } else if (AnswerFormatUtils.isTypeNeg1(questionAnswerCardItem.kind)) {
            	drawableId = questionAnswerCardItem.marked ? R.drawable.answer_btn_wrong_marked : R.drawable.answer_btn_wrong;
            } else if (AnswerFormatUtils.isType12(questionAnswerCardItem.kind)) {
            	drawableId = questionAnswerCardItem.marked ? R.drawable.answer_btn_answered_marked : R.drawable.answer_btn_answered;
            } else {
            	drawableId = questionAnswerCardItem.marked ?  R.drawable.answer_btn_half_marked : R.drawable.answer_btn_half;
            }

            getThemePlugin()
            .applyAltBackground(answerButton, drawableId)
            .applyTextColor(answerButton, colorId);
        }

        // GONE, not INVISIBLE, so a hidden icon takes no space.
        newCommentIcon.setVisibility(item.hasNewComment ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setOnClickListener(final View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void applyTheme() {
        // Skipped before the first bind, because no item exists yet.
        if (item != null) bindItem(item);
        getThemePlugin().applyBackground(newCommentIcon, R.drawable.icon_has_new_comment);
    }
}
