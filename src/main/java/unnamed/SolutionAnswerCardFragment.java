/*
 * Answer card for solution views: it uses the solution card layout and themes the container and
 * the title text, with no commit button and no extra broadcasts.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public class SolutionAnswerCardFragment extends AnswerCardFragment
{
    @ViewId(R.id.container)
    private View cardContainer;
    @ViewId(R.id.text_name)
    private TextView nameView;

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.fragment_solution_answer_card;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The container takes the plain window background rather than a card-specific color.
        ThemePlugin.getInstance().applyAltBackground(this.cardContainer, R.color.bg_window);
        ThemePlugin.getInstance().applyTextColor(this.nameView, R.color.text_content);
    }
}
