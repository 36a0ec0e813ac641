/*
 * Binds marked question items to reused MarkedQuestionItemView cells that are laid out for a fixed
 * column count. Each bind clears the cell's previous item, takes the current item delegate from
 * the owning list view, and loads the new item into the cell's question view. Note items and other
 * items differ only in whether visibility and the badge are touched.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsListView;

import info.o2147.zfd903g.R;

public final class MarkedQuestionListAdapter extends BaseListAdapter<MarkedQuestionBaseItem>
{
    /**
     * Passed to every cell built here, so all cells share one column layout.
     */
    private int columnCount;
    final MarkedQuestionsListView listView;
    
    public MarkedQuestionListAdapter(final MarkedQuestionsListView listView, final Context context, final int columnCount) {
        super(context);
        this.listView = listView;
        this.columnCount = columnCount;
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.adapter_question_thumbnail;
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return new MarkedQuestionItemView(this.context, this.columnCount);
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final MarkedQuestionBaseItem item = this.getItem(n);
        final MarkedQuestionItemView markedQuestionItemView = (MarkedQuestionItemView)view;
        // A null item leaves the cell exactly as it was last bound.
        if (item == null) {
            return;
        }
        // Cells are reused, so the old item and question view content are cleared before the new
        // item goes in.
        markedQuestionItemView.item = null;
        if (markedQuestionItemView.questionView != null) {
            markedQuestionItemView.questionView.reset();
        }
        // Fetched on every bind rather than stored, so each cell uses the list view's current
        // delegate.
        markedQuestionItemView.setDelegate(MarkedQuestionsListView.getItemDelegate(this.listView));
        if (item == null) {
            return;
        }
        markedQuestionItemView.item = item;
        // Elements inside the question view do not take taps; the delegate set next handles clicks
        // instead.
        markedQuestionItemView.questionView.setElementClickable(false);
        markedQuestionItemView.questionView.setDelegate(markedQuestionItemView.delegate);
        // NOTE items are bound without touching visibility or the badge. Other types are made
        // visible and their badge is hidden.
        if (item.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
            markedQuestionItemView.questionView.loadItem(item);
            return;
        }
        markedQuestionItemView.questionView.setVisibility(View.VISIBLE);
        markedQuestionItemView.questionView.loadItem(item);
        // Non-note cells always hide the badge, even if an earlier bind had shown it on this
        // reused cell.
        markedQuestionItemView.thumbnailHolder.badge.setVisibility(View.GONE);
    }
}
