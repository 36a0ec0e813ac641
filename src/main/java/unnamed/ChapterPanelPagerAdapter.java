/*
 * Feeds one section of a chapter panel into a five-column card grid. The item count, item data and
 * clicks all go to the panel's delegate, and each cell is an EstimateReportAnswerCardItemView.
 * Local positions are shifted by a fixed offset, so each cell maps to a global question index.
 */
package unnamed;

import com.vallenix.android.s.estimate.EstimateHelper.UserScoreInfo;

public final class ChapterPanelPagerAdapter extends BaseCardAdapter {
    final EstimateChapterPanelView panel;
    private final int pageSize;
    private final int sectionIndex;
    /**
     * Added to every local position i. For example, offset 10 turns cell 2 into global index 12
     * for the delegate, and the item view shows it as 13.
     */
    private final int offset;

    public ChapterPanelPagerAdapter(EstimateChapterPanelView estimateChapterPanelView, int sectionIndex, int offset) {
        this.panel = estimateChapterPanelView;
        estimateChapterPanelView.getContext();
        this.sectionIndex = sectionIndex;
        this.offset = offset;
        this.pageSize = 5;
    }

    @Override
    public final int getCount() {
        return this.panel.delegate.getCount(this.sectionIndex);
    }

    @Override
    public final int getColumnCount() {
        return this.pageSize;
    }

    @Override
    public final void onItemClick(int i) {
        int index = this.offset + i;
        this.panel.delegate.onItemSelected(index);
    }

    @Override
    public final AdapterItemView createItemView() {
        return new EstimateReportAnswerCardItemView(this.panel.getContext());
    }

    @Override
    public final int getItemIndex(int i) {
        return this.offset + i;
    }

    @Override
    public final Object getItemAt(int i) {
        int index = this.offset + i;
        UserScoreInfo userScoreInfo = this.panel.delegate.getUserScoreInfo(index);
        return userScoreInfo;
    }
}
