/*
 * Binds searched papers to PaperItemView rows in the result list. Each row shows the paper name
 * and an info line built by formatInfo. When scoring has stored match indexes on the paper, the
 * name is redrawn with each matched character colored.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.paper.SearchedPaper;

import info.client.app.R;

/**
 * 搜索结果列表Adapter
 */
final class SearchPaperAdapter extends BaseListAdapter<SearchedPaper> {
    final SearchPapersFragment owner;

    public SearchPaperAdapter(SearchPapersFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int getResourceId() {
        return R.id.adapter_paper;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        return new PaperItemView(context);
    }

    @Override
    protected final void bindView(int position, View view) {
        PaperItemView prefixPaperItemView = (PaperItemView) view;
        SearchedPaper searchedPaper = getItem(position);
        if (searchedPaper != null) {
            // The plain name is set first and is kept when the paper has no match indexes.
            prefixPaperItemView.titleView.setText(searchedPaper.getPaper().getName());
            if (searchedPaper.getIndexes() != null && searchedPaper.getIndexes().size() > 0) {
                String name = searchedPaper.getPaper().getName();
                SpannableString sString = new SpannableString(name);
                int color;
                int colorValue;
                // In night mode the color resource id is first mapped through NightModeHelper,
                // then resolved to a color value.
                if (NightModeHelper.isThemeEnabled(prefixPaperItemView.getContext())) {
                    colorValue = NightModeHelper.getColorId(prefixPaperItemView.getContext(), R.color.text_102);
                } else {
                    colorValue = R.color.text_102;
                }
                color = prefixPaperItemView.getContext().getResources().getColor(colorValue);
                for (int i = 0; i < searchedPaper.getIndexes().size(); i++) {
                    // Each index colors exactly one character, from index to index + 1. For
                    // example, indexes [0, 3] color the first and fourth characters. The indexes
                    // come from scorePaper working on this same name, so each one lies within it.
                    sString.setSpan(new ForegroundColorSpan(color), searchedPaper.getIndexes().get(i), searchedPaper.getIndexes().get(i) + 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                }
                prefixPaperItemView.titleView.setText(sString);
            }
            prefixPaperItemView.infoView.setText(prefixPaperItemView.formatInfo(searchedPaper.getPaper(), searchedPaper.getMeta()));
        }
    }
}
