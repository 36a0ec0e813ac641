/*
 * List adapter for paper estimate rows that puts header views before the base adapter's items and
 * footer views after them. Positions are offset by the header count. getItem maps positions to
 * base items and returns null outside them, getItemViewType marks those null rows as ignored so
 * they are not recycled, and getView returns header and footer views directly. Each item row shows
 * course and category, then either a formatted score or a start prompt, with a text color for each
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.s.estimate.data.PaperEstimate;

import info.app.client.R;

import java.util.ArrayList;
import java.util.List;

public final class PaperEstimateAdapter extends
        BaseListAdapter<PaperEstimate> {
    private final List<View> headerViews = new ArrayList<View>();
    /**
     * Public, so callers add footers to this list directly; there is no add method for footers.
     */
    public final List<View> footerViews = new ArrayList<View>();

    public PaperEstimateAdapter(Context context) {
        super(context);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    @Override
    public int getCount() {
        // With 2 headers, 5 items and 1 footer, this gives 8 rows.
        return headerViews.size() + super.getCount() + footerViews.size();
    }

    /**
     * Null for a header or footer row.
     */
    @Override
    public PaperEstimate getItem(int position) {
        // With 2 headers and 5 items, position 2 maps to item 0, while position 7 gives index 5,
        // which is past the items and so returns null.
        int index = position - headerViews.size();
        return index >= 0 && index < super.getCount() ? super.getItem(index) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headerViews.size()) {
            return headerViews.get(position);
        }
        int footer = position - headerViews.size() - super.getCount();
        // With 2 headers and 5 items, position 7 gives footer index 0. Item positions are passed
        // on unshifted, and bindView's getItem call applies the header offset.
        return footer >= 0 ? footerViews.get(footer) : super.getView(position, convertView, parent);
    }

    @Override
    protected int getResourceId() {
        // No layout id; createView builds each row in code.
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return new EstimatePaperItemView(context);
    }

    @Override
    protected void bindView(int position, View view) {
        PaperEstimate exercise = getItem(position);
        EstimatePaperItemView itemView = (EstimatePaperItemView) view;
        // Header and footer positions get no text.
        if (exercise != null) {
            itemView.itemCell
                    .setLabelText(
                            String.format("%s（%s）", exercise.getCourseName(),
                                    exercise.getCategoryName()));
            // Estimated papers show their score with a unit suffix. The others show a start prompt
            // in a different color.
            if (exercise.isEstimated()) {
                itemView.itemCell.setContentText(
                        String.format("%s分",
                                QuizRangeHelper.formatNumber(exercise.getScore())));
                itemView.getThemePlugin()
                        .applyTextColor(
                                itemView.itemCell.getContentView(),
                                R.color.text_007);
            } else {
                itemView.itemCell.setContentText("开始估分");
                itemView.getThemePlugin().applyTextColor(
                        itemView.itemCell.getContentView(),
                        R.color.text_102);
            }
        }
    }
}
