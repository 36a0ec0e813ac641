/*
 * Shows ListItem<Paper> entries as PaperItemView rows. Each row is built against the activity as
 * converted by PaperLatestListActivity.toBaseActivity. Binding passes the item's paper and tag to
 * setPaper.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.paper.PaperLatestListActivity;
import com.vallenix.android.s.data.paper.Paper;

import info.o2147.zfd903g.R;

public final class LatestPaperListAdapter extends BaseListAdapter<ListItem<Paper>> {

    final PaperLatestListActivity activity;

    public LatestPaperListAdapter(PaperLatestListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getResourceId() {
        return R.id.adapter_paper;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        return new PaperItemView(PaperLatestListActivity.toBaseActivity(activity));
    }

    @Override
    protected final void bindView(int position, View view) {
        PaperItemView paperView = (PaperItemView) view;
        // The result of getItem is dereferenced without a check, so every position must hold a
        // non-null item.
        ListItem<Paper> item = getItem(position);
        paperView.setPaper(item.value, item.tag);
    }
}
