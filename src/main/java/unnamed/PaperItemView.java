/*
 * Binds a paper's name and an info line to a layout whose views are injected by id. The info line
 * combines the paper's date with the user's practice count, which is taken from the tag only when
 * that tag is a PaperUserMeta.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;

import info.o2147.zfd903g.R;

/**
 * A paper row: its name, and a line with its date and how often the user has practised it.
 */
public final class PaperItemView extends FbLinearLayout {
    @ViewId(R.id.text_title) public TextView titleView;
    @ViewId(R.id.text_details) public TextView infoView;

    public PaperItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.paper_view_section_item, this, true);
        // Fills the @ViewId fields from the inflated layout; setPaper depends on them being set.
        ViewInjector.injectViews(this, this);
    }

    public final void setPaper(Paper paper, Object tag) {
        titleView.setText(paper.getName());
        // Any tag that is not a PaperUserMeta, including null, is treated as no record.
        infoView.setText(formatInfo(paper, tag instanceof PaperUserMeta ? (PaperUserMeta) tag : null));
    }

    public final String formatInfo(Paper paper, PaperUserMeta meta) {
        // A count of 2 gives "已练习2次"; a missing record or a zero count gives "未练习".
        String done = meta != null && meta.getExerciseCount() > 0 ? "已练习" + meta.getExerciseCount() + "次" : "未练习";
        // A date is joined in front with two spaces; with no date only the practice text shows.
        return paper.getDate() == null ? done : paper.getDate() + "  " + done;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Recoloured on each theme change so the info line follows the theme.
        getThemePlugin().applyTextColor(infoView, R.color.text_paper_section_secondary);
    }
}
