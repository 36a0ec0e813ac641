/*
 * Item view for one answer card entry in the full-score style. It inflates its own layout and
 * binds its views by id. It shows the entry's one-based list position as its number and never
 * reads the bound AnswerCardItem. Theming sets the image child's drawable and the number's text
 * color.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import info.app.client.R;

public final class FullScoreAnswerCardItemView extends AdapterItemView<AnswerCardItem>
{
    @ViewId(R.id.text) private TextView numberText;

    public FullScoreAnswerCardItemView(Context context)
    {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet)
    {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.report_view_full_score_answer_card_item, this);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void bind(BaseCardAdapter<AnswerCardItem> baseCardAdapter, int position)
    {
        // The number comes only from the position, so position 0 shows "1" and position 9 shows
        // "10".
        numberText.setText(String.valueOf(position + 1));
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyImageToChild(this, R.id.image, R.drawable.report_answer_btn_full_score);
        getThemePlugin().applyTextColor(numberText, R.color.text_039);
    }
}
